/*
 * Drives the weekly psychology quiz screens under Robolectric against ContentServer, which is
 * started before each test with its request log cleared. Fragments are looked up by tag in the
 * activity's support fragment manager, and waitFor polls until lists, pagers or result views are
 * filled, because the content arrives asynchronously. answerAll clicks one choice on every
 * question page in order. The tests then compare the answer string sent in the
 * psychologyWeeklyResult request, and the result title shown, with what the server answers for
 * that request. Other tests open a back number from the list and leave the quiz with Back.
 */
package jp.co.weltalin.android.fortune.yfortune.weekly;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.TemporalAdjusters;

import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.model.WeeklyPsychology;
import jp.co.weltalin.android.fortune.yfortune.model.WeeklyPsychologyHistory;
import jp.co.weltalin.android.fortune.yfortune.top.TopActivity;

import app.fortune.LegacyPreferenceMigrator;
import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static jp.co.weltalin.android.fortune.yfortune.StubServers.contentAnswer;
import static jp.co.weltalin.android.fortune.yfortune.StubServers.lastRequest;
import static jp.co.weltalin.android.fortune.yfortune.StubServers.requested;
import static jp.co.weltalin.android.fortune.yfortune.StubServers.waitFor;

/**
 * The weekly psychology quiz against the content stand-in: opened from the Top menu panel, answered
 * question by question (each answer travels on the event bus from QuestionFragment to the quiz),
 * its result, the history, back numbers and Back on the first question.
 */
@RunWith(RobolectricTestRunner.class)
public class WeeklyPsychologyQuizTest {

    private ContentServer server;

    @Before
    public void setUp() {
        // Clearing the log means that requested and lastRequest see only the requests this test
        // makes.
        server = ContentServer.start();
        server.clearRequests();
    }

    @Test
    public void answersFromTheTopMenuGiveTheServersResultAndEnterTheHistory() throws Exception {
        final TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        // The panel button exists only after TopActivity's content has loaded, so the test polls
        // for it before clicking.
        waitFor(() -> top.findViewById(R.id.ll_weekly_psychology_button) != null);
        top.findViewById(R.id.ll_weekly_psychology_button).performClick();
        // Robolectric records the started intent instead of launching it, so the test builds the
        // quiz activity from that same intent.
        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(WeeklyPsychologyActivity.class.getName(), next.getComponent().getClassName());
        WeeklyPsychologyActivity activity = Robolectric.buildActivity(WeeklyPsychologyActivity.class, next).setup().get();

        View header = topHeader(activity);
        header.findViewById(R.id.start_button).performClick();

        String first = answerAll(activity, R.id.select1_button);
        String answers = requestedAnswer();
        // The first choice is sent as one letter per question, A or Y, and a quiz has three to
        // five questions.
        assertTrue(answers.matches("[AY]{3,5}"));
        assertEquals(expectedResultTitle(), first);
        // The stored history must mark the quiz's date as finished; the DATE argument holds that
        // date as an epoch day.
        WeeklyPsychologyHistory history = LegacyPreferenceMigrator.getStoredObject(activity, WeeklyPsychologyHistory.class);
        assertTrue(history.alreadyFinished(LocalDate.ofEpochDay(
                fragment(activity, "WeeklyPsychologyQuizFragment").getArguments().getLong("DATE"))));

        // Again, with the other answer every time.
        server.clearRequests();
        // Retry starts a fresh quiz; answerAll then waits for a quiz fragment and a result
        // fragment other than the current ones.
        resultView(activity).findViewById(R.id.retry_button).performClick();
        String second = answerAll(activity, R.id.select2_button);
        assertTrue(requestedAnswer().matches("[BN]{3,5}"));
        // Both runs answer the same questions, so the second answer string must be as long as the
        // first.
        assertEquals(answers.length(), requestedAnswer().length());
        assertEquals(expectedResultTitle(), second);
        assertNotEquals(first, second);
    }

    @Test
    public void aBackNumberOpensItsOwnQuizAndBackOnTheFirstQuestionReturnsToTheTop() throws Exception {
        WeeklyPsychologyActivity activity = Robolectric.buildActivity(WeeklyPsychologyActivity.class).setup().get();
        topHeader(activity);
        ListView list = topList(activity);
        // The list has one header row, so adapter position 2 is the second back number; the click
        // below uses the same position.
        WeeklyPsychology backNumber = (WeeklyPsychology) list.getAdapter().getItem(2);
        list.performItemClick(null, 2, 0);
        // Running the main looper applies the selection, so the header rebuilt by topHeader shows
        // the chosen back number.
        ShadowLooper.idleMainLooper();
        View header = topHeader(activity);
        assertEquals(backNumber.getFortuneTitle(), text(header, R.id.title_text));

        server.clearRequests();
        header.findViewById(R.id.start_button).performClick();
        WeeklyPsychologyQuizFragment quiz = waitForQuestions(activity, null);
        assertEquals(backNumber.getFortuneLocalDate(), LocalDate.ofEpochDay(quiz.getArguments().getLong("DATE")));
        assertEquals(backNumber.getFortuneTitle(), quiz.titleText.getText().toString());
        // The question request names the back number's date with its hyphens removed.
        assertTrue(requested("psychologyWeeklyQuestion?date="
                + backNumber.getFortuneDate().replace("-", "")));

        // Back on the first question pops the quiz fragment, and the top list with the same back
        // number shows again.
        currentQuestion(quiz).getView().findViewById(R.id.back_button).performClick();
        waitFor(() -> fragment(activity, "WeeklyPsychologyQuizFragment") == null);
        assertNull(fragment(activity, "WeeklyPsychologyQuizFragment"));
        assertEquals(backNumber.getFortuneTitle(), text(topHeader(activity), R.id.title_text));
    }

    @Test
    public void backFromTheQuizOfADateWithoutItsOwnIssueShowsTheStartButtonAgain() throws Exception {
        // Issues are dated Mondays, so a Sunday has none and the newest one heads the list.
        LocalDate sunday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).minusDays(1);
        // OPEN_PARAM carries an epoch day: on a Wednesday, previousOrSame gives that week's
        // Monday, and one day less gives the Sunday before it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeeklyPsychologyActivity.class);
        intent.putExtra("OPEN_PARAM", sunday.toEpochDay());
        WeeklyPsychologyActivity activity = Robolectric.buildActivity(WeeklyPsychologyActivity.class, intent).setup().get();
        String title = text(topHeader(activity), R.id.title_text);
        topHeader(activity).findViewById(R.id.start_button).performClick();
        waitForQuestions(activity, null);

        // System Back pops the quiz; the rebuilt top list gets its header and start button again.
        activity.onBackPressed();
        View header = topHeader(activity);
        assertEquals(title, text(header, R.id.title_text));
        // The start button must be shown again, so the quiz can be restarted.
        assertEquals(View.VISIBLE, header.findViewById(R.id.start_button).getVisibility());
    }

    /** Answers each question of the quiz just started with the given choice; returns the result shown. */
    private String answerAll(final FragmentActivity activity, int choice) throws Exception {
        // The result fragment shown before the answers, null the first time, so the final wait
        // accepts only a newer one.
        final Fragment before = fragment(activity, "WeeklyPsychologyResultFragment");
        final WeeklyPsychologyQuizFragment quiz = waitForQuestions(activity, fragment(activity, "WeeklyPsychologyQuizFragment"));
        // The pager has one page per question.
        int count = quiz.pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int page = i;
            // The pager must have reached this page and its QuestionFragment must have a view
            // before the click.
            waitFor(() -> quiz.pager.getCurrentItem() == page && currentQuestion(quiz) != null);
            assertEquals(page, quiz.pager.getCurrentItem());
            currentQuestion(quiz).getView().findViewById(choice).performClick();
            // Idling delivers the answer on the event bus and moves the pager. It also runs the
            // main-looper post that resets the bindings' click debounce, so the next page's click
            // is not dropped.
            ShadowLooper.idleMainLooper();
        }
        // The two fragments are compared by identity, so a result left over from an earlier run
        // does not end the wait.
        waitFor(() -> fragment(activity, "WeeklyPsychologyResultFragment") != before && resultView(activity) != null);
        // One quiz answers the bus, so one result is shown.
        assertEquals(1, count(activity, "WeeklyPsychologyResultFragment"));
        return text(resultView(activity), R.id.result_title_text);
    }

    /** The quiz fragment shown next, other than the one given, once its questions are in. */
    private static WeeklyPsychologyQuizFragment waitForQuestions(final FragmentActivity activity, final Fragment previous)
            throws Exception {
        // The wait passes only for a quiz fragment other than previous whose pager already has an
        // adapter, meaning the questions have loaded.
        waitFor(() -> {
            Fragment f = fragment(activity, "WeeklyPsychologyQuizFragment");
            if (f == null || f == previous) {
                return false;
            }
            WeeklyPsychologyQuizFragment quiz = (WeeklyPsychologyQuizFragment) fragment(activity, "WeeklyPsychologyQuizFragment");
            return quiz != null && quiz.pager != null && quiz.pager.getAdapter() != null;
        });
        WeeklyPsychologyQuizFragment quiz = (WeeklyPsychologyQuizFragment) fragment(activity, "WeeklyPsychologyQuizFragment");
        assertNotNull(quiz.pager.getAdapter());
        return quiz;
    }

    /**
     * The ViewPager also keeps pages next to the current one. So the question number, counted from
     * 1, is matched against the pager's current item plus one: page 0 holds question 1.
     */
    private static QuestionFragment currentQuestion(WeeklyPsychologyQuizFragment quiz) {
        for (Fragment f : quiz.getChildFragmentManager().getFragments()) {
            if (f instanceof QuestionFragment && f.getView() != null
                    && ((QuestionFragment) f).question.getQuestionNum() == quiz.pager.getCurrentItem() + 1) {
                return (QuestionFragment) f;
            }
        }
        return null;
    }

    /**
     * The list's adapter is set only once the back numbers have loaded, so this waits for the
     * adapter, not just the view.
     */
    private static ListView topList(FragmentActivity activity) throws Exception {
        waitFor(() -> {
            Fragment f = fragment(activity, "WeeklyPsychologyTopFragment");
            return f != null && f.getView() != null
                    && ((ListView) f.getView().findViewById(R.id.back_number_list)).getAdapter() != null;
        });
        return (ListView) fragment(activity, "WeeklyPsychologyTopFragment").getView().findViewById(R.id.back_number_list);
    }

    /** The header of the top list (the selected quiz), once the titles are in. */
    private static View topHeader(FragmentActivity activity) throws Exception {
        ListView list = topList(activity);
        assertEquals(1, list.getHeaderViewsCount());
        // Adapter position 0 is the single header row, and getView returns that header view
        // itself.
        return list.getAdapter().getView(0, null, list);
    }

    /**
     * Returns null instead of waiting, so it can serve inside waitFor conditions.
     */
    private static View resultView(FragmentActivity activity) {
        Fragment f = fragment(activity, "WeeklyPsychologyResultFragment");
        if (f == null || f.getView() == null) {
            return null;
        }
        ListView list = f.getView().findViewById(R.id.list);
        return list.getHeaderViewsCount() == 0 || list.getAdapter() == null ? null : list.getAdapter().getView(0, null, list);
    }

    /**
     * Counts every added fragment with the tag, not only the newest, so duplicate result screens
     * would show up.
     */
    private static int count(FragmentActivity activity, String tag) {
        int n = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f != null && tag.equals(f.getTag()) && f.isAdded()) {
                n++;
            }
        }
        return n;
    }

    private static Fragment fragment(FragmentActivity activity, String tag) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Walks the list from its end, so when several added fragments share the tag, the one
        // added last is returned.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f != null && tag.equals(f.getTag()) && f.isAdded()) {
                return f;
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String requestedAnswer() {
        String r = lastRequest("psychologyWeeklyResult");
        // A request ending in "answer=AYA&x=1" gives "AYA": the value starts 7 characters after
        // "answer=" and stops at the next '&', or runs to the end if none follows.
        return r.substring(r.indexOf("answer=") + 7).split("&")[0];
    }

    /** What the stand-in answers for the result request the screen made. */
    private String expectedResultTitle() throws Exception {
        // contentAnswer gives the JSON the server returns for that exact request; the title comes
        // from its first entry.
        JsonObject entry = contentAnswer(lastRequest("psychologyWeeklyResult")).getAsJsonObject().getAsJsonArray("entry")
                .get(0).getAsJsonObject();
        // An empty title would let two blank screens pass as equal, so a title must be present.
        assertFalse(entry.get("fortune:resultTitle").getAsString().isEmpty());
        return entry.get("fortune:resultTitle").getAsString();
    }
}
