/*
 * Hosts the tarot screens in one container and swaps among a top screen, a result screen and an
 * image screen by replacing the fragment in R.id.content. The fragments move between screens by
 * calling the package-private show methods through getActivity().
 */
package jp.co.weltalin.android.fortune.yfortune.tarot;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.BaseActivity;

public class TarotActivity extends BaseActivity {
  private final String tag = TarotActivity.class.getSimpleName();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_tarot);
    ButterKnife.bind(this);
    // After recreation the fragment manager restores the fragment that was shown, so the top
    // screen is added only on a fresh start.
    if (savedInstanceState != null) {
      return;
    }

    showTopFragment();
  }

  @OnClick public void onHomeClick() {
    finish();
  }

  void showOchibisanImage(String url) {
    replaceFragment(R.id.content, TarotOchibisanImageFragment.newInstance(url));
  }

  void showTopFragment() {
    replaceFragment(R.id.content, new TarotTopFragment());
  }

  void showResultFragment(int num, int side, int height) {
    replaceFragment(R.id.content, TarotResultFragment.newInstance(num, side, height));
  }
}
