/*
 * Hosts the daily psychology screens in R.id.content: the top fragment, optionally for a given
 * date, then the quiz on the back stack and the result added over it. Back pops a stacked fragment
 * first and otherwise leaves through goHome, which reopens TopActivity when this activity is the
 * task root.
 */
package jp.co.weltalin.android.fortune.yfortune.daily;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.model.DailyPsychology;
import jp.co.weltalin.android.fortune.yfortune.top.TopActivity;

import app.fortune.BaseActivity;

import org.threeten.bp.LocalDate;

/**
 * 日替わり心理テストのActivity: top with back numbers, then the quiz, then the result.
 */
public class DailyPsychologyActivity extends BaseActivity {

    @OnClick
    public void goHome() {
        // When this screen is alone in its task, going home starts TopActivity before finishing,
        // so the app does not just close.
        if (isTaskRoot()) {
            Intent intent = new Intent(DailyPsychologyActivity.this, TopActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Each back press pops one fragment before the screen itself is left.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            goHome();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_psychology);
        ButterKnife.bind(this);
        // On recreation the fragment manager restores the fragments, so adding the top fragment
        // again would duplicate it.
        if (savedInstanceState != null) {
            return;
        }

        // The date comes as a long epoch day (openDailyPsychology, pushes); without it the top
        // screen opens on today's test.
        Bundle bundle = getIntent().getExtras();
        // 0 doubles as "no date", so epoch day 0 cannot be requested and opens today's test
        // instead.
        if (bundle != null && bundle.getLong("OPEN_PARAM", 0) != 0) {
            replaceFragment(R.id.content,
                    DailyPsychologyTopFragment.newInstanceForDate(LocalDate.ofEpochDay(bundle.getLong("OPEN_PARAM"))));
        } else {
            replaceFragment(R.id.content, new DailyPsychologyTopFragment());
        }
    }

    /**
     * Replaces without the back stack, so it swaps out the current top entry.
     */
    void showTopFragment(final DailyPsychology psychology) {
        replaceFragment(R.id.content, DailyPsychologyTopFragment.newInstance(psychology));
    }

    void showQuizFragment(final DailyPsychology psychology) {
        // Replaced, not added: a quiz left started below would answer the bus events too.
        replaceFragmentWithBackStack(R.id.content, DailyPsychologyQuizFragment.newInstance(psychology));
    }

    /**
     * Uses addFragment, unlike the top and quiz, which replace the content.
     */
    void showResultFragment(final DailyPsychology psychology, final String answerString) {
        addFragment(R.id.content, DailyPsychologyResultFragment.newInstance(psychology, answerString));
    }
}
