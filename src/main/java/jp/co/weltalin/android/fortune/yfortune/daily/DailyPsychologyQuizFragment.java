/*
 * Runs a daily psychology quiz as a pager of question pages that the user cannot swipe between.
 * newInstance stores a DailyPsychology in the arguments, and onCreateView reads it back, sets the
 * title and asks DailyPsychologyQuizPresenter to load that day's questions. The loaded questions
 * arrive through showQuestions, which sizes both the adapter and the answers array.
 * QuestionFragment pages report taps as EventBus events, received only between onStart and onStop.
 * An answer moves one page on, or on the last page sends the joined answers to
 * DailyPsychologyActivity's result screen, and back moves one page back or, from the first page,
 * returns to the top screen.
 */
package jp.co.weltalin.android.fortune.yfortune.daily;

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
import jp.co.weltalin.android.fortune.yfortune.model.DailyPsychology;
import jp.co.weltalin.android.fortune.yfortune.model.DailyPsychologyQuestion;

import app.fortune.AnalyticsTracker;
import app.fortune.BaseFragment;
import app.fortune.DailyPsychologyQuizPresenter;
import app.fortune.SwitchableViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows one daily question per page and collects one answer per question; when the last question
 * is answered, the joined answers go to the result screen.
 */
public class DailyPsychologyQuizFragment extends BaseFragment {

    private final String TAG = DailyPsychologyQuizFragment.class.getSimpleName();
    /**
     * Analytics content id, passed both to the tracker instance and to the static page-view call
     * in onCreateView.
     */
    private final String contentId = "YOUR_QUIZ_SPACE_ID";

    private DailyPsychology psychology;
    /**
     * Created by showQuestions with one slot per question, so answer events are expected only
     * after the questions have loaded.
     */
    private String[] answers;
    private QuestionPagerAdapter pagerAdapter;
    private Unbinder unbinder;
    private DailyPsychologyQuizPresenter presenter;
    private AnalyticsTracker tracker;

    @BindView(R.id.question_pager)
    SwitchableViewPager pager;

    @BindView(R.id.title_text)
    TextView titleText;

    /**
     * Page-level parameters, passed as the second argument to trackPageWithParams; the
     * double-brace initializer makes this an anonymous HashMap subclass filled at construction.
     */
    private HashMap<String, String> quizParams = new HashMap<String, String>() {
        { put("pagetype", "detail");
            put("conttype", "shindan");
            put("ftnname", "shindan");}
    };
    /**
     * Start parameters, passed as the first argument to trackPageWithParams.
     */
    private HashMap<String, String> startParams = new HashMap<String, String>() {
        { put("ftnstart", "btnstart");
            put("backno", "ftn");}
    };

    /**
     * The psychology travels as a Serializable argument so that a recreated fragment still has it;
     * onCreateView reads it back under the same key.
     */
    static DailyPsychologyQuizFragment newInstance(DailyPsychology psychology) {
        DailyPsychologyQuizFragment fragment = new DailyPsychologyQuizFragment();
        Bundle args = new Bundle();
        args.putSerializable("PSYCHOLOGY", psychology);
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnswerSelected(QuestionFragment.AnswerSelectedEvent event) {
        // Question numbers start at 1, so question 3 writes answers[2].
        answers[Integer.valueOf(event.fortuneNumber) - 1] = event.answer;
        // With 4 questions, answers on pages 0 to 2 advance one page and an answer on page 3
        // finishes the quiz; the result joins the answers in question order with no separator, so
        // "a", "b", "c", "d" gives "abcd".
        if (pager.getCurrentItem() < pagerAdapter.getCount() - 1) {
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        } else {
            ((DailyPsychologyActivity) getActivity()).showResultFragment(psychology, TextUtils.join("", answers));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackClick(QuestionFragment.BackClickEvent event) {
        // Back on the first page leaves the quiz; elsewhere it moves one page back, and the
        // earlier answer stays in answers until that question is answered again.
        if (pager.getCurrentItem() == 0) {
            ((DailyPsychologyActivity) getActivity()).showTopFragment(psychology);
        } else {
            pager.setCurrentItem(pager.getCurrentItem() - 1, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_daily_psychology_quiz, container, false);
        // Binding has to happen before titleText is used below; the Unbinder is kept so that
        // onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);
        psychology = (DailyPsychology) getArguments().getSerializable("PSYCHOLOGY");
        titleText.setText(psychology.getFortuneTitle());
        presenter = new DailyPsychologyQuizPresenter(this);
        // The loaded list is handed to showQuestions, which fills the pager.
        presenter.loadDailyQuestion(psychology.getFortuneLocalDate());

        tracker = new AnalyticsTracker(contentId);
        // Reports the quiz start with both parameter maps, then sends a separate page view for the
        // same content id.
        tracker.trackPageWithParams(startParams, quizParams);
        AnalyticsTracker.sendPageView(getContext(), contentId);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so answer and back events posted while the
        // fragment is stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    public void showQuestions(List<DailyPsychologyQuestion> questions) {
        // Each load makes a fresh array, so answers from an earlier load are dropped.
        answers = new String[questions.size()];
        pagerAdapter = new QuestionPagerAdapter(getChildFragmentManager(), questions);
        pager.setAdapter(pagerAdapter);
        // Swiping is off, so pages change only through setCurrentItem in the event handlers, and
        // each question is answered before the next is shown.
        pager.setPagingEnabled(false);
    }

    /**
     * FragmentStatePagerAdapter creates each QuestionFragment on demand through getItem and may
     * destroy pages that are off screen, keeping only their saved state.
     */
    class QuestionPagerAdapter extends FragmentStatePagerAdapter {

        List<DailyPsychologyQuestion> questions;

        QuestionPagerAdapter(FragmentManager fm, List<DailyPsychologyQuestion> questions) {
            super(fm);
            this.questions = questions;
        }

        @Override
        public int getCount() {
            return questions.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets the total question count along with its own question.
            return QuestionFragment.newInstance(questions.get(position), questions.size());
        }
    }
}
