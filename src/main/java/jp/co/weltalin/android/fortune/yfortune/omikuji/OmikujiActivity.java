/*
 * Hosts the omikuji flow in a single content container: it starts on the top fragment and swaps in
 * the result fragment when a pick is reported, while the home button closes the activity.
 */
package jp.co.weltalin.android.fortune.yfortune.omikuji;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.model.Omikuji;

import app.fortune.BaseActivity;
import app.fortune.BitmapStorage;

public class OmikujiActivity extends BaseActivity {


  private final String TAG = OmikujiActivity.class.getSimpleName();
  @SuppressWarnings("WeakerAccess") @BindView(R.id.background_image) ImageView backgroundImage;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_omikuji);
    ButterKnife.bind(this);
    backgroundImage.setImageBitmap(BitmapStorage.loadBitmap(this, R.drawable.omikuji_bg));
    // Returning early leaves the fragment that the framework restored in place, instead of
    // resetting to the top page.
    if (savedInstanceState != null) {
      return;
    }
    showTopFragment();
  }

  @SuppressWarnings("unused") @OnClick public void onHomeClick() {
    finish();
  }

  /**
   * Called on the first create; a recreated activity keeps the fragment it restores.
   */
  void showTopFragment() {
    replaceFragment(R.id.content, new OmikujiTopFragment());
  }

  /**
   * Called by OmikujiTopFragment after a pick; the result reaches the new fragment through its
   * arguments bundle.
   */
  void showResult(Omikuji result) {
    replaceFragment(R.id.content, OmikujiResultFragment.newInstance(result));
  }
}
