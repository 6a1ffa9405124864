package jp.co.weltalin.android.fortune.yfortune.weekly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.model.WeeklyPsychologyQuestion;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The weekly quiz question screen as ButterKnife binds it: its hand-written _ViewBinding finds the
 * views of fragment_weekly_question and routes their clicks to the fragment's handlers, which post
 * on the event bus.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeeklyQuestionViewBindingTest {
    /**
     * Subscribers run synchronously in the posting thread, so events are stored here in click
     * order.
     */
    private final List<Object> posted = new ArrayList<>();

    @Subscribe
    public void onAnswer(QuestionFragment.AnswerEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void onBack(QuestionFragment.BackClick event) {
        posted.add(event);
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // The bindings' debounce is one flag for the whole process, set again by a main-looper
        // post: run it so the next test's first click is not dropped.
        ShadowLooper.idleMainLooper();
        // Without unregistering, later tests would still deliver into this instance.
        EventBus.getDefault().unregister(this);
    }

    private QuestionFragment showQuestion() {
        WeeklyPsychologyQuestion q = new WeeklyPsychologyQuestion();
        // The question number and type drive the "Q3. " prefix and the A/B answer letters.
        q.setQuestionNum(3);
        q.setQuestionTitle("Which?");
        q.setQuestionType("AB");
        q.setSelect1("Sea");
        q.setSelect2("Mountain");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QuestionFragment fragment = QuestionFragment.newInstance(q);
        // commitNow creates and binds the views before this method returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void bindingFillsTheFieldsFromTheLayout() {
        QuestionFragment fragment = showQuestion();
        assertNotNull(fragment.questionText);
        assertEquals("Q3. Which?", fragment.questionText.getText().toString());
        assertEquals("Mountain", fragment.select2Button.getText().toString());
    }

    @Test
    public void clickedAnswerReachesOnAnswerSelected() {
        QuestionFragment fragment = showQuestion();
        fragment.select2Button.performClick();
        ShadowLooper.idleMainLooper();
        // The debounce of the binding's listener lets the next click through only after the
        // main looper ran.
        fragment.select1Button.performClick();

        assertEquals(2, posted.size());
        // Index 0 holds the earlier select2 click, which is B. Index 1 holds the later select1
        // click, which is A.
        QuestionFragment.AnswerEvent second = (QuestionFragment.AnswerEvent) posted.get(0);
        QuestionFragment.AnswerEvent first = (QuestionFragment.AnswerEvent) posted.get(1);
        // The event carries the number of the question it answers.
        assertEquals(3, second.questionNum);
        assertEquals("B", second.answer);
        assertEquals("A", first.answer);
    }

    @Test
    public void backButtonReachesOnBackClick() {
        QuestionFragment fragment = showQuestion();
        fragment.getView().findViewById(jp.co.weltalin.android.fortune.yfortune.R.id.back_button).performClick();
        // Exactly one event is expected, and it must be a BackClick, not an AnswerEvent.
        assertEquals(1, posted.size());
        assertSame(QuestionFragment.BackClick.class, posted.get(0).getClass());
    }
}
