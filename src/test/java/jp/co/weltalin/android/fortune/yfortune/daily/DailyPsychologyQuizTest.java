/*
 * Exercises the daily psychology screens with ContentServer answering the title, question and
 * result requests, and checks what is shown against what the server returned.
 * DailyPsychologyActivity hosts tagged fragments (top list, quiz, result); the helpers find them
 * by tag in the support fragment manager and poll with waitFor until views and adapters exist.
 * answerAll waits for a fresh quiz fragment and taps one choice on each question page in pager
 * order. It then waits for a new result fragment and returns its result text. requestedAnswer and
 * expectedResult read the last logged result request, so they must be called right after a quiz is
 * answered.
 */
package jp.co.weltalin.android.fortune.yfortune.daily;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import org.threeten.bp.LocalDate;

import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.model.DailyPsychologyHistory;
import jp.co.weltalin.android.fortune.yfortune.model.DailyPsychologyQuestion;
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
 * The daily psychology quiz against the content stand-in: opened from the Top menu panel, answered
 * question by question (each answer travels on the event bus from QuestionFragment to the quiz),
 * its result, the history, back numbers (a login-only one asks to log in) and Back on the first
 * question.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyPsychologyQuizTest {

    /**
     * Request log used by requested and lastRequest; setUp starts and clears it for each test.
     */
    private ContentServer server;

    @Before
    public void setUp() {
        server = ContentServer.start();
        server.clearRequests();
    }

    @Test
    public void answersFromTheTopMenuGiveTheServersResultAndEnterTheHistory() throws Exception {
        final TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        waitFor(() -> top.findViewById(R.id.ll_daily_psychology_button) != null);
        top.findViewById(R.id.ll_daily_psychology_button).performClick();
        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(DailyPsychologyActivity.class.getName(), next.getComponent().getClassName());
        DailyPsychologyActivity activity = Robolectric.buildActivity(DailyPsychologyActivity.class, next).setup().get();

        // Without a date the newest test heads the list.
        ListView list = topList(activity);
        View header = list.getAdapter().getView(0, null, list);
        // The server's own answer to the last title request gives the newest entry; its date must
        // be today and its title must head the list.
        JsonObject today = contentAnswer(lastRequest("dailyPsychologyTitle")).getAsJsonObject().getAsJsonArray("entry")
                .get(0).getAsJsonObject();
        assertEquals(LocalDate.now().toString(), today.get("fortune:date").getAsString());
        assertEquals(today.get("fortune:title").getAsString(), text(header, R.id.title_text));
        header.findViewById(R.id.start_button).performClick();

        String first = answerAll(activity, R.id.select1_text);
        String answers = requestedAnswer();
        // Choice 1 is sent as "A" once per question, so the answer part holds between one and five
        // A's.
        assertTrue(answers, answers.matches("A{1,5}"));
        assertEquals(expectedResult(), first);
        DailyPsychologyHistory history = LegacyPreferenceMigrator.getStoredObject(activity, DailyPsychologyHistory.class);
        assertTrue(history.alreadyFinished(LocalDate.now()));

        // Again, with the second choice every time.
        server.clearRequests();
        // Retry restarts the quiz; clearing the log first makes the result request read below the
        // one from this second run.
        resultView(activity).findViewById(R.id.retry_button).performClick();
        String second = answerAll(activity, R.id.select2_text);
        assertTrue(requestedAnswer().matches("B{1,5}"));
        // The same number of letters shows the second run answered as many questions as the first.
        assertEquals(answers.length(), requestedAnswer().length());
        assertEquals(expectedResult(), second);
        assertNotEquals(first, second);
    }

    @Test
    public void aBackNumberOpensItsOwnQuizAndBackOnTheFirstQuestionReturnsToTheTop() throws Exception {
        LocalDate date = LocalDate.now().minusDays(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyPsychologyActivity.class);
        // The date travels as an epoch-day number in OPEN_PARAM.
        intent.putExtra("OPEN_PARAM", date.toEpochDay());
        DailyPsychologyActivity activity = Robolectric.buildActivity(DailyPsychologyActivity.class, intent).setup().get();

        // The pushed date heads the list.
        ListView list = topList(activity);
        assertEquals(date, topFragment(activity).psychology.getFortuneLocalDate());
        // The title request carries the date as yyyyMMdd, made by dropping the hyphens from the
        // ISO form, e.g. 2024-05-01 becomes 20240501.
        assertTrue(requested("dailyPsychologyTitle?date=" + date.toString().replace("-", "")));

        // A back number a week old is for logged-in users only.
        DailyPsychologyAdapter adapter = (DailyPsychologyAdapter) list.getAdapter();
        // Row position 7 is clicked for the entry read from item 6, so list positions sit one
        // ahead of adapter items here.
        LocalDate weekOld = adapter.getItem(6).getFortuneLocalDate();
        list.performItemClick(null, 7, 0);
        View header = list.getAdapter().getView(0, null, list);
        // The promoted entry leaves the list and the previous header takes its row.
        assertEquals(date, adapter.getItem(6).getFortuneLocalDate());
        // Stops before the last item, so only the rows above it are checked to have lost the
        // promoted week-old entry.
        for (int i = 0; i < adapter.getCount() - 1; i++) {
            assertNotEquals(weekOld, adapter.getItem(i).getFortuneLocalDate());
        }
        // For a login-only back number the header shows the login button instead of the start
        // button.
        assertEquals(View.VISIBLE, header.findViewById(R.id.login_button).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.start_button).getVisibility());

        // Clicking the first row after the header promotes the previous day's number, which needs
        // no login.
        list.performItemClick(null, 1, 0);
        header = list.getAdapter().getView(0, null, list);
        assertEquals(View.GONE, header.findViewById(R.id.login_button).getVisibility());
        String title = text(header, R.id.title_text);
        server.clearRequests();
        header.findViewById(R.id.start_button).performClick();

        DailyPsychologyQuizFragment quiz = waitForQuestions(activity, null);
        assertEquals(title, quiz.titleText.getText().toString());
        LocalDate backNumber = date.minusDays(1);
        // The question request must be for that previous day, again in yyyyMMdd form.
        assertTrue(requested("dailyPsychologyQuestion?date=" + backNumber.toString().replace("-", "")));

        // Back on the first question leaves the quiz and shows the top list again, headed by the
        // back number just played.
        currentQuestion(quiz).getView().findViewById(R.id.back_button).performClick();
        waitFor(() -> fragment(activity, "DailyPsychologyQuizFragment") == null && topHeaderTitle(activity) != null);
        assertNull(fragment(activity, "DailyPsychologyQuizFragment"));
        assertEquals(title, topHeaderTitle(activity));
        assertEquals(backNumber, topFragment(activity).psychology.getFortuneLocalDate());
    }

    @Test
    public void backFromAQuizStartedOnTheTopShowsTheBackNumbersAgain() throws Exception {
        DailyPsychologyActivity activity = Robolectric.buildActivity(DailyPsychologyActivity.class).setup().get();
        ListView list = topList(activity);
        String title = topHeaderTitle(activity);
        int rows = list.getAdapter().getCount();
        list.getAdapter().getView(0, null, list).findViewById(R.id.start_button).performClick();
        waitForQuestions(activity, null);

        // System Back pops the quiz; the top's rebuilt list shows the same rows again.
        activity.onBackPressed();
        // The top list is looked up again because its view is rebuilt when the quiz is popped.
        list = topList(activity);
        assertNotNull("rows shown again", list.getAdapter());
        assertEquals(rows, list.getAdapter().getCount());
        assertEquals(title, topHeaderTitle(activity));
    }

    @Test
    public void tappingTheProgressRowWhileTheNextPageLoadsDoesNothing() throws Exception {
        DailyPsychologyActivity activity = Robolectric.buildActivity(DailyPsychologyActivity.class).setup().get();
        ListView list = topList(activity);
        String title = topHeaderTitle(activity);
        int rows = list.getAdapter().getCount();
        // Reaching the end asks for the next page and shows the progress row below the last one.
        scrollToEnd(list);
        // The extra row is the progress row placed after the last entry while the next page loads.
        assertEquals(rows + 1, list.getAdapter().getCount());
        // Position rows is that progress row; tapping it must leave the header title unchanged.
        list.performItemClick(null, rows, 0);
        assertEquals(title, topHeaderTitle(activity));
        waitFor(() -> list.getAdapter().getCount() > rows + 1);
        // Exactly twenty more rows than before the scroll are expected once the page has arrived.
        assertEquals(rows + 20, list.getAdapter().getCount());

        // The same on the result's list of other entries.
        list.getAdapter().getView(0, null, list).findViewById(R.id.start_button).performClick();
        answerAll(activity, R.id.select1_text);
        ListView results = fragment(activity, "DailyPsychologyResultFragment").getView().findViewById(R.id.list);
        // The result list fills later, so the test waits for more than one row before scrolling
        // it.
        waitFor(() -> results.getCount() > 1);
        int count = results.getCount();
        scrollToEnd(results);
        assertEquals(count + 1, results.getCount());
        results.performItemClick(null, count, 0);
        // The result fragment must still be shown after its progress row is tapped.
        assertNotNull(fragment(activity, "DailyPsychologyResultFragment"));
    }

    /**
     * Selects the last row and lays the list out at once, so its scroll listener runs before the
     * looper can deliver the page it asks for.
     */
    private static void scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    /** Answers each question of the quiz just started with the given choice; returns the result shown. */
    private String answerAll(final FragmentActivity activity, int choice) throws Exception {
        // The current result fragment, if any, is captured so the wait below only ends on a newly
        // added one.
        final Fragment before = fragment(activity, "DailyPsychologyResultFragment");
        final DailyPsychologyQuizFragment quiz = waitForQuestions(activity, fragment(activity, "DailyPsychologyQuizFragment"));
        int count = quiz.pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int page = i;
            // Each page must be current and its question view created before its choice can be
            // tapped.
            waitFor(() -> quiz.pager.getCurrentItem() == page && currentQuestion(quiz) != null);
            assertEquals(page, quiz.pager.getCurrentItem());
            currentQuestion(quiz).getView().findViewById(choice).performClick();
            ShadowLooper.idleMainLooper();
        }
        waitFor(() -> fragment(activity, "DailyPsychologyResultFragment") != before && resultView(activity) != null);
        // One quiz answers the bus, so one result is shown.
        assertEquals(1, count(activity, "DailyPsychologyResultFragment"));
        return text(resultView(activity), R.id.result_text);
    }

    /** The quiz fragment shown next, other than the one given, once its questions are in. */
    private static DailyPsychologyQuizFragment waitForQuestions(final FragmentActivity activity, final Fragment previous)
            throws Exception {
        waitFor(() -> {
            Fragment f = fragment(activity, "DailyPsychologyQuizFragment");
            // Skips the quiz fragment passed in, so a retry waits for the new one and not the
            // finished one.
            if (f == null || f == previous) {
                return false;
            }
            DailyPsychologyQuizFragment quiz = (DailyPsychologyQuizFragment) fragment(activity, "DailyPsychologyQuizFragment");
            return quiz.pager != null && quiz.pager.getAdapter() != null;
        });
        DailyPsychologyQuizFragment quiz = (DailyPsychologyQuizFragment) fragment(activity, "DailyPsychologyQuizFragment");
        assertNotNull(quiz.pager.getAdapter());
        return quiz;
    }

    private static QuestionFragment currentQuestion(DailyPsychologyQuizFragment quiz) {
        for (Fragment f : quiz.getChildFragmentManager().getFragments()) {
            if (f instanceof QuestionFragment && f.getView() != null) {
                DailyPsychologyQuestion q = (DailyPsychologyQuestion) f.getArguments().getSerializable("QUESTION");
                // Question numbers are 1-based strings and pager items 0-based, so pager item 0
                // pairs with question "1".
                if (Integer.parseInt(q.getFortuneNumber()) == quiz.pager.getCurrentItem() + 1) {
                    return (QuestionFragment) f;
                }
            }
        }
        return null;
    }

    private static DailyPsychologyTopFragment topFragment(FragmentActivity activity) {
        return (DailyPsychologyTopFragment) fragment(activity, "DailyPsychologyTopFragment");
    }

    /**
     * Waits until the top fragment's view exists and its back-number list has an adapter.
     */
    private static ListView topList(FragmentActivity activity) throws Exception {
        waitFor(() -> {
            Fragment f = topFragment(activity);
            return f != null && f.getView() != null
                    && ((ListView) f.getView().findViewById(R.id.back_number_list)).getAdapter() != null;
        });
        return (ListView) topFragment(activity).getView().findViewById(R.id.back_number_list);
    }

    private static String topHeaderTitle(FragmentActivity activity) {
        Fragment f = topFragment(activity);
        if (f == null || f.getView() == null) {
            return null;
        }
        ListView list = f.getView().findViewById(R.id.back_number_list);
        // Row 0 of the adapter is the header, whose title text is returned; null while the list
        // has no adapter.
        return list.getAdapter() == null ? null : text(list.getAdapter().getView(0, null, list), R.id.title_text);
    }

    private static View resultView(FragmentActivity activity) {
        Fragment f = fragment(activity, "DailyPsychologyResultFragment");
        if (f == null || f.getView() == null) {
            return null;
        }
        ListView list = f.getView().findViewById(R.id.list);
        // Null until the result list has a header view and an adapter; row 0 of the adapter is
        // then that header.
        return list.getHeaderViewsCount() == 0 || list.getAdapter() == null ? null : list.getAdapter().getView(0, null, list);
    }

    /**
     * Counts only fragments still added with the tag, so removed ones left in the manager's list
     * are not counted.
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
        // Searches from the end of the list, so the fragment with the tag that appears last in the
        // manager's list is returned.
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
        String r = lastRequest("dailyPsychologyResult");
        // Skips the seven characters of "answer=" and stops at the next "&"; from
        // "answer=AAB&date=1" it returns "AAB".
        return r.substring(r.indexOf("answer=") + 7).split("&")[0];
    }

    /** What the stand-in answers for the result request the screen made. */
    private String expectedResult() throws Exception {
        JsonObject entry = contentAnswer(lastRequest("dailyPsychologyResult")).getAsJsonObject().getAsJsonArray("entry")
                .get(0).getAsJsonObject();
        // The result text is required to be non-empty, so an empty answer cannot pass as equal to
        // an empty screen text.
        assertFalse(entry.get("fortune:result").getAsString().isEmpty());
        return entry.get("fortune:result").getAsString();
    }
}
