/*
 * Hosts the weekly psychology test by swapping fragments in the content container: a top screen
 * for a date, a quiz pushed onto the back stack, and a result added over it. The date comes from
 * the intent, and back presses pop the stack before leaving. Leaving from the task root opens
 * TopActivity. The activity also keeps a random sample of test dates, chosen once from the first
 * list passed in.
 */
package jp.co.weltalin.android.fortune.yfortune.weekly;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.model.WeeklyPsychology;
import jp.co.weltalin.android.fortune.yfortune.top.TopActivity;

import app.fortune.DateUtils;
import app.fortune.BaseActivity;

import org.threeten.bp.LocalDate;

/**
 * 週間心理テストのActivity
 */
public class WeeklyPsychologyActivity extends BaseActivity {
    private final String className = WeeklyPsychologyActivity.class.getSimpleName();

    private List<LocalDate> sampleDates; // null indicates not computed yet.

    @OnClick
    public void goHome() {
        // When this is the only activity in the task, finishing alone would leave the app.
        // TopActivity is therefore started first, with FLAG_ACTIVITY_CLEAR_TOP.
        if (isTaskRoot()) {
            Intent intent = new Intent(WeeklyPsychologyActivity.this, TopActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            goHome();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_psychology);
        ButterKnife.bind(this);
        // On recreation the fragment manager restores the fragments, so showing the top screen
        // again would add a second one.
        if (savedInstanceState != null) {
            return;
        }

        LocalDate fortuneDate = LocalDate.now();
        Uri data = getIntent().getData();
        if (data != null && data.getQueryParameter("date") != null) {
            fortuneDate = DateUtils.parseDate(data.getQueryParameter("date"), "yyyyMMdd");
        }
        Bundle bundle = getIntent().getExtras();
        // A zero OPEN_PARAM counts as absent, so epoch day 0 cannot be passed this way. When
        // present, it overrides both today and the "date" query parameter.
        if (bundle != null && bundle.getLong("OPEN_PARAM", 0) != 0) {
            fortuneDate = LocalDate.ofEpochDay(bundle.getLong("OPEN_PARAM"));
        }
        showTop(fortuneDate);
    }

    void showTop(final LocalDate fortuneDate) {
        replaceFragment(R.id.content, WeeklyPsychologyTopFragment.newInstance(fortuneDate));
    }

    /**
     * Returns null until pickSampleDates has run.
     */
    public List<LocalDate> buildTimelineOrdinals() {
        return sampleDates;
    }

    public void pickSampleDates(final List<WeeklyPsychology> allPsychologies) {
        if (sampleDates != null) {
            return; // Already computed.
        }
        List<WeeklyPsychology> shuffledPsychologies = new ArrayList<>(allPsychologies);
        Collections.shuffle(shuffledPsychologies);
        // Integer division keeps one tenth, rounded down: 25 entries give 2 dates. Fewer than 10
        // give an empty list, which is non-null and so never recomputed. The shuffle works on a
        // copy, so the caller's list keeps its order.
        List<WeeklyPsychology> sampledPsychologies = shuffledPsychologies.subList(0, shuffledPsychologies.size() / 10); // choose 1/10 of all
        sampleDates = new ArrayList<>();
        for (WeeklyPsychology p : sampledPsychologies) {
            sampleDates.add(p.getFortuneLocalDate());
        }
    }

    void showQuiz(final LocalDate fortuneDate) {
        // Replaced, not added: a quiz left started below would answer the bus events too.
        replaceFragmentWithBackStack(R.id.content, WeeklyPsychologyQuizFragment.newInstance(fortuneDate));
    }

    void showResult(final LocalDate fortuneDate, final String answerString) {
        addFragment(R.id.content, WeeklyPsychologyResultFragment.newInstance(fortuneDate, answerString));
    }

}
