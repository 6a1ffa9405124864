/*
 * Runs the pick page. On every resume it reuses a stored result that counts as picked today;
 * otherwise it picks for the stored user's gender, and tapping an image also picks for that
 * gender. A pick plays the matching animation, sets revealDelay and asks OmikujiResultLoader for a
 * result. saveAndShowResult stores a result and posts a ShowOmikujiRunnable after revealDelay.
 * showResult forwards to OmikujiActivity while the fragment is still attached.
 */
package jp.co.weltalin.android.fortune.yfortune.omikuji;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.HashMap;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.Gender;
import jp.co.weltalin.android.fortune.yfortune.model.Omikuji;
import jp.co.weltalin.android.fortune.yfortune.model.OmikujiResult;
import jp.co.weltalin.android.fortune.yfortune.model.User;

import app.fortune.AnalyticsTracker;
import app.fortune.BaseFragment;
import app.fortune.LegacyPreferenceMigrator;
import app.fortune.OmikujiResultLoader;
import app.fortune.ShowOmikujiRunnable;

public class OmikujiTopFragment extends BaseFragment {

  private final String TAG = OmikujiTopFragment.class.getSimpleName();
  private final String pageId = "OMIKUJI_TOP_PAGE_ID";

  @BindView(R.id.explanation_text) TextView explanationText;
  @BindView(R.id.female_image) ImageView femaleImage;
  @BindView(R.id.male_image) ImageView maleImage;
  Unbinder unbinder;

  /**
   * Created in onCreateView with this fragment, so it exists before onResume can trigger a pick.
   */
  @SuppressWarnings("WeakerAccess") OmikujiResultLoader presenter;
  /**
   * Delay in milliseconds before the reveal: 2400 after a female pick, 1200 after a male one. It
   * stays 0 when onResume reuses a stored result before any pick, so that result shows with no
   * wait.
   */
  @SuppressWarnings("WeakerAccess") int revealDelay = 0;
  private HashMap<String, String> pageParams = new HashMap<String, String>() {{
    put("pagetype", "detail");
    put("conttype", "omikuji");
    put("ftnname", "omikuji");
  }};
  private HashMap<String, String> sexParams = new HashMap<String, String>() {{
    put("sex", "male,female");
  }};
  private AnalyticsTracker tracker;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_omikuji_top, container, false);
    unbinder = ButterKnife.bind(this, v);

    presenter = new OmikujiResultLoader(this);

    tracker = new AnalyticsTracker(pageId);
    tracker.trackPageWithParams(sexParams, pageParams);
    AnalyticsTracker.sendPageView(getContext(), pageId);
    return v;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void onResume() {
    super.onResume();

    // Expects a User to be stored already, because its gender is read without a null check
    // whenever no result from today is kept.
    User user = LegacyPreferenceMigrator.getStoredObject(getContext(), User.class);
    OmikujiResult storedResult = LegacyPreferenceMigrator.getStoredObject(getContext(), OmikujiResult.class);

    // A stored result that alreadyPickedToday accepts is shown again rather than drawn anew. A
    // null or older result leads to a fresh pick, and a gender that is neither MALE nor FEMALE
    // leaves the page waiting for a tap.
    if (storedResult != null && storedResult.alreadyPickedToday()) {
      saveAndShowResult(storedResult.getResult());
    } else {
      if (user.getGender().equals(Gender.MALE)) {
        pickMaleOmikuji();
      } else if (user.getGender().equals(Gender.FEMALE)) {
        pickFemaleOmikuji();
      }
    }
  }

  /**
   * Turns the male icon off and plays the female animation; the cast requires omikuji_anim_female
   * to give an Animatable drawable. The reveal wait is 2400 ms, twice the male one.
   */
  @OnClick public void pickFemaleOmikuji() {
    maleImage.setImageResource(R.drawable.omikuji_ico_male_off);
    femaleImage.setImageResource(R.drawable.omikuji_anim_female);
    ((Animatable) femaleImage.getDrawable()).start();
    explanationText.setText(R.string.omikuji_todays_fortune_is);
    revealDelay = 2400;
    presenter.loadResult(Gender.FEMALE);

    tracker.trackEventValue("sex", "female", 0);
  }

  @OnClick public void pickMaleOmikuji() {
    maleImage.setImageResource(R.drawable.omikuji_anim_male);
    femaleImage.setImageResource(R.drawable.omikuji_ico_female_off);
    ((Animatable) maleImage.getDrawable()).start();
    explanationText.setText(R.string.omikuji_todays_fortune_is);
    revealDelay = 1200;
    presenter.loadResult(Gender.MALE);

    tracker.trackEventValue("sex", "male", 0);
  }

  /**
   * Saves the result before the delay starts, so the next onResume finds it in storage.
   */
  public void saveAndShowResult(Omikuji result) {
    OmikujiResult omikujiResult = new OmikujiResult(result);
    LegacyPreferenceMigrator.saveObject(getContext(), omikujiResult);

    // Show the result once the pick animation has had time to play
    new Handler().postDelayed(new ShowOmikujiRunnable(this, result), revealDelay);
  }

  /**
   * getActivity is null once the fragment is detached, for example if the page is left during the
   * reveal delay; the result is then dropped.
   */
  public void showResult(Omikuji result) {
    if (getActivity() != null) {
      ((OmikujiActivity) getActivity()).showResult(result);
    }
  }

  @Override
  protected String getLogTag() {
    return TAG;
  }
}
