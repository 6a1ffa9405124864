/*
 * Hosts the screens of the "zero" section, each shown by replacing the fragment in `R.id.content`.
 * On a fresh start it picks the first screen from the stored `User` and the optional
 * "OPEN_RESULT_PAGE" extra. The package-private `show*` methods let those fragments move to other
 * screens. The `*InPlace` and yearly methods go through `replaceFragmentWithBackStack`, while the
 * others use `replaceFragment`.
 */
package jp.co.weltalin.android.fortune.yfortune.zero;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.Gender;
import jp.co.weltalin.android.fortune.yfortune.enums.Ruler;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSignZero;
import jp.co.weltalin.android.fortune.yfortune.model.User;

import app.fortune.BaseActivity;
import app.fortune.LegacyPreferenceMigrator;

import org.threeten.bp.LocalDate;

public class ZeroActivity extends BaseActivity {
  private final String logTag = ZeroActivity.class.getSimpleName();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_zero);
    ButterKnife.bind(this);
    // On re-creation, the fragments restored with the activity are left in place, and no starting
    // fragment is chosen again.
    if (savedInstanceState != null) {
      return;
    }

    // A missing extra falls back to the daily result; any other value not matched below also ends
    // up on the daily branch.
    String openResultPage = getIntent().getStringExtra("OPEN_RESULT_PAGE");
    if (openResultPage == null) {
      openResultPage = "RESULT_DAILY";
    }
    User user = LegacyPreferenceMigrator.getStoredObject(this, User.class);
    // If the profile is incomplete (no birthday or an UNKNOWN gender), the top screen is shown no
    // matter which page was requested.
    if (user.getBirthday() == null || user.getGender().equals(Gender.UNKNOWN)) {
      buildTimelineOrdinals();
    } else if (openResultPage.equals("RESULT_WEEKLY")) {
      showWeeklyResult(user.getBirthday(), user.getGender());
    } else if (openResultPage.equals("RESULT_MONTHLY")) {
      showMonthlyResult(user.getBirthday(), user.getGender());
    } else {
      showDailyResultForToday(user.getBirthday(), user.getGender());
    }
  }

  @OnClick(R.id.hd_home_button)
  public void onHomeClick() {
    finish();
  }

  void buildTimelineOrdinals() {
    replaceFragment(R.id.content, new ZeroTopFragment());
  }

  void showRulerDetail(Ruler ruler) {
    replaceFragment(R.id.content, ZeroRulerFragment.newInstance(ruler));
  }

  void showZodiacSign() {
    replaceFragment(R.id.content, new ZeroZodiacSignFragment());
  }

  void showZodiacSignDetail(ZodiacSignZero zodiacSign) {
    replaceFragment(R.id.content, ZeroZodiacSignFragment.newInstance(zodiacSign));
  }

  void showRuler() {
    replaceFragment(R.id.content, new ZeroRulerFragment());
  }

  void showGraph() {
    replaceFragment(R.id.content, new ZeroGraphFragment());
  }

  void showAuxiliaryFragment() {
    replaceFragment(R.id.content, new ZeroAboutFragment());
  }

  void showDailyResult(LocalDate date, Gender gender, LocalDate resultDate) {
    replaceFragment(R.id.content, ZeroResultDailyFragment.newInstance(date, gender, resultDate));
  }

  void showWeeklyResult(LocalDate date, Gender gender) {
    replaceFragment(R.id.content, ZeroResultWeeklyFragment.newInstance(date, gender));
  }

  void showMonthlyResult(LocalDate date, Gender gender) {
    replaceFragment(R.id.content, ZeroResultMonthlyFragment.newInstance(date, gender));
  }

  /**
   * Today is read when the call is made, so the daily result matches the device's current date.
   */
  void showDailyResultForToday(LocalDate date, Gender gender) {
    showDailyResult(date, gender, LocalDate.now());
  }

  /**
   * Unlike `showDailyResult`, this version goes through `replaceFragmentWithBackStack`.
   */
  void showDailyResultInPlace(LocalDate date, Gender gender, LocalDate resultDate) {
    replaceFragmentWithBackStack(R.id.content, ZeroResultDailyFragment.newInstance(date, gender, resultDate));
  }

  void showDailyResultInPlaceForToday(LocalDate date, Gender gender) {
    showDailyResultInPlace(date, gender, LocalDate.now());
  }

  void showWeeklyResultInPlace(LocalDate date, Gender gender) {
    replaceFragmentWithBackStack(R.id.content, ZeroResultWeeklyFragment.newInstance(date, gender));
  }

  void showMonthlyResultInPlace(LocalDate date, Gender gender) {
    replaceFragmentWithBackStack(R.id.content, ZeroResultMonthlyFragment.newInstance(date, gender));
  }

  /**
   * Only a back-stack version exists for the yearly result; the start-up choice in `onCreate`
   * never opens it.
   */
  void showYearlyResult(LocalDate date, Gender gender) {
    replaceFragmentWithBackStack(R.id.content, ZeroResultYearlyFragment.newInstance(date, gender));
  }
}
