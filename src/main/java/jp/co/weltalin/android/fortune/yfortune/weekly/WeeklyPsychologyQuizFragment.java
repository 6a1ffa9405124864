/*
 * Runs one weekly psychology quiz as a pager of question pages that the user cannot swipe between.
 * It is created for a date, asks its presenter to load that date's questions, and expects
 * showQuestions to be called with them. Question pages report answers and back taps through the
 * default EventBus, which this fragment listens to only between onStart and onStop. Each answer is
 * stored by question number and moves the pager forward. After the last question, the joined
 * answers go to the hosting activity's result screen.
 */
package jp.co.weltalin.android.fortune.yfortune.weekly;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.model.WeeklyPsychologyQuestion;

import app.fortune.AnalyticsTracker;
import app.fortune.BaseFragment;
import org.greenrobot.eventbus.EventBus;
import app.fortune.SwitchableViewPager;
import org.greenrobot.eventbus.Subscribe;
import app.fortune.WeeklyQuizPresenter;

import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.LocalDate;

public class WeeklyPsychologyQuizFragment extends BaseFragment {

    private final String tag = WeeklyPsychologyQuizFragment.class.getSimpleName();

    private final String trackingId = "YOUR_QUIZ_SPACE_ID";

    private LocalDate date;
    /**
     * This has one slot per question and is sized in showQuestions. Events that arrive before the
     * questions are shown have nowhere to be stored.
     */
    private String[] answers;
    private QuestionPagerAdapter pagerAdapter;
    private Unbinder unbinder;
    private WeeklyQuizPresenter presenter;
    private AnalyticsTracker tracker;

    @BindView(R.id.question_pager)
    SwitchableViewPager pager;

    @BindView(R.id.title_text)
    TextView titleText;

    // Question numbers start at 1.
    private void setAnswer(int questionNum, String answer) {
        answers[questionNum - 1] = answer;
    }

    /**
     * The date is stored as an epoch-day long, and onCreateView turns it back into the same
     * LocalDate.
     */
    static WeeklyPsychologyQuizFragment newInstance(LocalDate date) {
        WeeklyPsychologyQuizFragment fragment = new WeeklyPsychologyQuizFragment();
        Bundle args = new Bundle();
        args.putLong("DATE", date.toEpochDay());
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnswerEvent(QuestionFragment.AnswerEvent event) {
        setAnswer(event.questionNum, event.answer);
        // With 3 questions, answers to questions 1 and 2 advance the pager, and the answer to
        // question 3 finishes the quiz. Answers "a", "b" and "c" are joined with no separator into
        // "abc".
        if (event.questionNum < pagerAdapter.getCount()) {
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        } else {
            ((WeeklyPsychologyActivity) getActivity()).showResult(date, TextUtils.join("", answers));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnswerEvent(QuestionFragment.BackClick event) {
        // Back on the first page leaves the quiz for this date's top screen. On any later page it
        // steps back one question, and the earlier stored answer stays until that question is
        // answered again.
        if (pager.getCurrentItem() == 0) {
            ((WeeklyPsychologyActivity) getActivity()).showTop(date);
        } else {
            pager.setCurrentItem(pager.getCurrentItem() - 1, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weekly_psychology_quiz, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The date has to be restored before the presenter is asked for that date's questions.
        date = LocalDate.ofEpochDay(getArguments().getLong("DATE"));
        presenter = new WeeklyQuizPresenter(this);
        presenter.loadQuestions(date);

        tracker = new AnalyticsTracker(trackingId);
        // The label maps are field initializers, so they are already filled by the time this runs.
        tracker.trackPageWithParams(clickLabels, pageLabels);
        AnalyticsTracker.sendPageView(getContext(), trackingId);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This releases the view references bound in onCreateView, because the fragment can
        // outlive its view.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means answer and back events are handled
        // only while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getLogTag() {
        return tag;
    }

    public void showQuestions(List<WeeklyPsychologyQuestion> questions) {
        // A new array is made on each call, so any answers stored for an earlier question set are
        // dropped.
        answers = new String[questions.size()];
        // The quiz title comes from the first question, so the list needs at least one entry.
        titleText.setText(questions.get(0).getFortuneTitle());
        pagerAdapter = new QuestionPagerAdapter(getChildFragmentManager(), questions);
        pager.setAdapter(pagerAdapter);
        // With paging off, the pager moves only through setCurrentItem in the answer and back
        // handlers.
        pager.setPagingEnabled(false);
    }

    private HashMap<String, String> pageLabels = new HashMap<String, String>() {
        {
            put("pagetype", "detail");
            put("conttype", "shinri");
            put("ftnname", "shinri");
        }
    };

    private HashMap<String, String> clickLabels = new HashMap<String, String>() {
        {
            put("ftnstart", "btnstart");
            put("backno", "ftn");
        }
    };

    /**
     * Builds one question page per list entry. Using a state pager adapter lets pages that are off
     * screen be destroyed and recreated from the list.
     */
    class QuestionPagerAdapter extends FragmentStatePagerAdapter {

        List<WeeklyPsychologyQuestion> questions;

        QuestionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        QuestionPagerAdapter(FragmentManager fm, List<WeeklyPsychologyQuestion> questions) {
            this(fm);
            this.questions = questions;
        }

        @Override
        public int getCount() {
            // questions is set only by the two-argument constructor. The one-argument form leaves
            // it null, and then this call fails.
            return questions.size();
        }

        @Override
        public Fragment getItem(int position) {
            return QuestionFragment.newInstance(questions.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return questions.get(position).getQuestionTitle();
        }
    }
}
