/*
 * Tests search as reached from the Top screen's search button, with a word typed into the search
 * field followed by Enter. The expected counts and titles come from the search helper, which
 * queries ContentServer directly with the app's timeline path. The pager's tabs and its first page
 * are then checked against those answers. The second test stops the server mid-flow and collects
 * uncaught exceptions and EventBus subscriber failures. It asserts there are none, and restores
 * the server and the exception handler in finally.
 */
package jp.co.weltalin.android.fortune.yfortune.search;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.threeten.bp.LocalDate;

import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.model.Favorite;
import jp.co.weltalin.android.fortune.yfortune.model.Timeline;
import jp.co.weltalin.android.fortune.yfortune.top.TopActivity;

import app.fortune.DateUtils;
import app.fortune.LegacyPreferenceMigrator;
import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static jp.co.weltalin.android.fortune.yfortune.StubServers.requested;
import static jp.co.weltalin.android.fortune.yfortune.StubServers.settle;
import static jp.co.weltalin.android.fortune.yfortune.StubServers.waitFor;

/**
 * Search as the user reaches it: the Top screen's search button, a word typed and Enter.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFromTopTest {

    /**
     * Reassigned in finally after the second test stops it, so the next test finds a running
     * server.
     */
    private ContentServer server;

    @Before
    public void setUp() {
        server = ContentServer.start();
    }

    @Test
    public void aMatchingWordShowsResultsAndAnUnknownWordTheNotFoundScreen() throws Exception {
        // A word the server's topics carry: the title of one of today's topic items.
        JsonArray topics = search("", "topic");
        String word = topics.get(0).getAsJsonObject().get("title").getAsString();
        JsonArray hits = search(word, "topic");
        int topicHits = hits.size();
        // Counts for both tabs, computed for the same word, that the tab titles must show.
        int chargeHits = search(word, "charge").size();

        SearchActivity activity = openSearchFromTop();
        enter(activity, word);
        final ViewPager pager = activity.findViewById(R.id.pager);
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // The tab titles gain a count in parentheses only once results arrive, so this
                // waits for the answer.
                return pager.getAdapter().getPageTitle(0).toString().contains("(");
            }
        });
        assertEquals(activity.getString(R.string.search_topic_with_count, topicHits), pager.getAdapter().getPageTitle(0));
        assertEquals(activity.getString(R.string.search_charge_with_count, chargeHits), pager.getAdapter().getPageTitle(1));
        Fragment results = page(pager, 0);
        assertTrue(results instanceof SearchResultFragment);
        // The topic page lists one row per hit.
        assertEquals(topicHits, rows(results));
        // Rows of the last 24 hours carry a prefix before the title.
        assertTrue(((TextView) list(results).getChildAt(0).findViewById(R.id.title_text)).getText().toString()
                .endsWith(hits.get(0).getAsJsonObject().get("title").getAsString()));

        // A word nothing carries: the not-found page, with the week's timeline under its header.
        enter(activity, "zzqqxxnomatch");
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // More than one row means the week's timeline has arrived under the header.
                return page(pager, 0) instanceof SearchResultNotFoundFragment && rows(page(pager, 0)) > 1;
            }
        });
        assertEquals(activity.getString(R.string.search_topic_with_count, 0), pager.getAdapter().getPageTitle(0));
        Fragment notFound = page(pager, 0);
        // The first row is the not-found header, which repeats the searched word.
        TextView header = list(notFound).getChildAt(0).findViewById(R.id.message);
        assertTrue(header.getText().toString().contains("zzqqxxnomatch"));
        // Header, at least the first week's timelines (4 items a day), footer.
        assertTrue(rows(notFound) >= 1 + 7 * 4 + 1);
    }

    @Test
    public void searchingWhileTheServerIsUnreachableDoesNotEndTheApp() throws Exception {
        // What Android ends the app for: an exception no one handled. Bus subscribers' failures too.
        final List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // Saved so the finally block can put back the handler that other tests rely on.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // Subscriber exceptions are not uncaught exceptions, so they are gathered into the same
        // list through this listener.
        BusFailures busFailures = new BusFailures(crashes);
        EventBus.getDefault().register(busFailures);
        try {
            // A real topic item, kept for the favourite change later in the test.
            Timeline topic = new Gson().fromJson(search("", "topic").get(0), Timeline.class);
            SearchActivity activity = openSearchFromTop();
            final ViewPager pager = activity.findViewById(R.id.pager);
            // The no-hit answer arrives; the server goes away before the not-found page asks for the week.
            server.clearRequests();
            enter(activity, "zzqqxxnomatch");
            // Waits up to 10 seconds until the charge-sorted search has been sent, then gives it 1
            // second to answer before the server is stopped.
            for (int i = 0; i < 100 && !requested("sort=charge"); i++) {
                Thread.sleep(100);
            }
            Thread.sleep(1000);
            server.stop();
            // Waits until the not-found page has a view, then lets its week's timeline request
            // fail for 2 seconds.
            waitFor(() -> page(pager, 0) instanceof SearchResultNotFoundFragment && page(pager, 0).getView() != null);
            settle(2000);
            assertTrue("the not-found page", page(pager, 0) instanceof SearchResultNotFoundFragment);
            // -1 means no list or no adapter on the page, unlike 0, which would mean an empty
            // list.
            assertEquals("no week's timeline", -1, rows(page(pager, 0)));
            assertTrue("the failed week's timeline: " + crashes, crashes.isEmpty());

            // A favourite saved before any week's timeline arrived (the Top screen posts the change).
            Favorite favorite = LegacyPreferenceMigrator.getFavorite(activity);
            favorite.add(topic);
            LegacyPreferenceMigrator.saveObject(activity, favorite);
            ShadowLooper.idleMainLooper();
            assertTrue("the favourite change: " + crashes, crashes.isEmpty());

            // A new search fails: the tabs keep the last counts.
            enter(activity, "zzqqxxnomatch2");
            settle(2000);
            // The count from the earlier no-hit search stays on the tab after the second search
            // fails.
            assertEquals(activity.getString(R.string.search_topic_with_count, 0), pager.getAdapter().getPageTitle(0));
            assertTrue("the failed search: " + crashes, crashes.isEmpty());
        } finally {
            // Runs even if an assertion failed, so the server, the default handler, and the bus
            // registration never leak into other tests.
            server = ContentServer.start();
            Thread.setDefaultUncaughtExceptionHandler(before);
            EventBus.getDefault().unregister(busFailures);
        }
    }

    /** Collects what the app's bus subscribers throw (the bus itself only logs it). */
    public static class BusFailures {
        private final List<Throwable> into;

        BusFailures(List<Throwable> into) {
            this.into = into;
        }

        @Subscribe
        public void onFailure(SubscriberExceptionEvent event) {
            into.add(event.throwable);
        }
    }

    private SearchActivity openSearchFromTop() {
        // No settle is needed here: only the Intent the search button starts is used.
        TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        top.findViewById(R.id.hd_search_button).performClick();
        Intent started = shadowOf(top).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, started).setup().get();
    }

    private static void enter(SearchActivity activity, String word) {
        EditText text = activity.findViewById(R.id.search_text);
        text.setText(word);
        // Enter is sent as both a down and an up event on the field, as a key press would be.
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    private static Fragment page(ViewPager pager, int position) {
        // Reads the fragment from the app's SearchPagerAdapter by position rather than through the
        // pager's current view.
        return ((SearchActivity.SearchPagerAdapter) pager.getAdapter()).getItem(position);
    }

    private static RecyclerView list(Fragment page) {
        View view = page.getView();
        return view == null ? null : (RecyclerView) view.findViewById(R.id.timeline_list);
    }

    private static int rows(Fragment page) {
        RecyclerView list = list(page);
        // Returns -1 when the page has no view, no list, or no adapter yet, and otherwise the
        // adapter's item count.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private JsonArray search(String word, String sort) throws Exception {
        // The app's timeline query for today, with the word URL-encoded and the chosen sort; the
        // entry.timelines array is what the page lists.
        String path = "cache/v1/timeline?date=" + DateUtils.formatDate(LocalDate.now(), "yyyyMMdd")
                + "&query=" + URLEncoder.encode(word, "UTF-8") + "&sort=" + sort + "&device=android";
        try (InputStreamReader in = new InputStreamReader(
                new URL("http://127.0.0.1:" + server.port() + "/" + path).openStream(), StandardCharsets.UTF_8)) {
            JsonElement json = JsonParser.parseReader(in);
            return json.getAsJsonObject().getAsJsonObject("entry").getAsJsonArray("timelines");
        }
    }
}
