/*
 * Runs the Top screen against a local content server and compares what it shows with answers read
 * straight from that server through `contentAnswer`. `launch` builds the activity and waits until
 * the pager, the first tab's timeline, the info bar and the not-logged-in ranking are filled, so
 * each test starts from a loaded screen. `requested` checks which endpoints were hit since the
 * last `clearRequests`. The tests cover the initial content, pull to refresh and its failure path,
 * the free and favourites tabs, the birthday appeal's timing, resuming on a new day, and where the
 * timeline adapter places an ad. Stored preferences, such as the last appeal date and the refresh
 * date, carry state between launches within one test.
 */
package jp.co.weltalin.android.fortune.yfortune.top;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.StubServers;
import jp.co.weltalin.android.fortune.yfortune.model.Ad;
import jp.co.weltalin.android.fortune.yfortune.model.App;
import jp.co.weltalin.android.fortune.yfortune.model.Timeline;
import jp.co.weltalin.android.fortune.yfortune.ui.view.custom.timeline.TimelineFreeItemCustomView;
import jp.co.weltalin.android.fortune.yfortune.web.WebViewActivity;

import app.fortune.DateUtils;
import app.fortune.LegacyPreferenceMigrator;
import app.fortune.PrefKey;
import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static jp.co.weltalin.android.fortune.yfortune.StubServers.contentAnswer;
import static jp.co.weltalin.android.fortune.yfortune.StubServers.requested;
import static jp.co.weltalin.android.fortune.yfortune.StubServers.waitFor;

/**
 * The Top screen against the content stand-in: what it shows on start, pull to refresh, the
 * favourites tab and the first-launch birthday appeal.
 */
@RunWith(RobolectricTestRunner.class)
public class TopActivityTest {

    /**
     * Reassigned when the failure test restarts the server, so later `clearRequests` calls reach
     * the running instance.
     */
    private ContentServer server;

    @Before
    public void setUp() {
        // Clearing drops what earlier tests recorded, so `requested` reflects only this test,
        // including its launch.
        server = ContentServer.start();
        server.clearRequests();
    }

    @Test
    public void startShowsTheServersContent() throws Exception {
        TopActivity activity = launch();

        assertEquals(DateUtils.formatJapaneseDate(LocalDate.now()), text(activity, R.id.hd_date_text));

        // The info bar carries the Android entry of the notice list.
        JsonObject notice = null;
        // If several Android entries exist, the last one wins; if there are none, `notice` stays
        // null and the assert below throws `NullPointerException`.
        for (JsonElement e : contentAnswer("/cache/emergency.txt").getAsJsonObject().getAsJsonArray("entry")) {
            if ("android".equals(e.getAsJsonObject().get("fortune:osType").getAsString())) {
                notice = e.getAsJsonObject();
            }
        }
        assertEquals(notice.get("title").getAsString(), text(activity, R.id.info_text));

        // The brand banner is shown and taps through to its link.
        View banner = activity.findViewById(R.id.iv_top_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(activity.findViewById(R.id.fl_top_banner_view).hasOnClickListeners());

        // Without a birthday the panel shows the best of today's 12 signs.
        JsonObject best = null;
        int signs = 0;
        // The date parameter is today in `yyyyMMdd` form; members that are not objects are
        // skipped, and the object members are expected to be exactly the twelve signs.
        for (Map.Entry<String, JsonElement> e : contentAnswer("/cache/FortuneWebService/V4/get12astro?ac=0&mode=1&date="
                + DateUtils.formatDate(LocalDate.now(), "yyyyMMdd")).getAsJsonObject().entrySet()) {
            if (e.getValue().isJsonObject()) {
                signs++;
                JsonObject a = e.getValue().getAsJsonObject().getAsJsonObject("Asterism");
                // `RankingNumber` is compared as the string "1", the top rank that the panel shows
                // when no birthday is set.
                if ("1".equals(a.get("RankingNumber").getAsString())) {
                    best = a;
                }
            }
        }
        assertEquals(12, signs);
        assertEquals(best.get("Kanji").getAsString(), text(activity, R.id.tv_top_ranking_center_not_login));
        assertEquals(best.get("GeneralSummary").getAsString(), text(activity, R.id.tv_top_ranking_comment_not_login));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_12_astrology_not_login).getVisibility());

        // The menu panel has this week's and today's psychology titles.
        assertFalse(text(activity, R.id.tv_weekly_psychology_title).isEmpty());
        assertFalse(text(activity, R.id.tv_daily_psychology_title).isEmpty());

        // The four tabs, the first one holding timeline rows.
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(timelineRows(activity, 0) > 0);
    }

    @Test
    public void pullingDownReloadsTheAdsAndKeepsTheTabs() throws Exception {
        final TopActivity activity = launch();
        final ViewPager pager = activity.findViewById(R.id.pager);
        Object tabs = pager.getAdapter();
        server.clearRequests();

        // The move goes 1000 pixels down, from y=100 to y=1100, which is far enough for the step-2
        // text; releasing switches to the step-3 loading text.
        long t = SystemClock.uptimeMillis();
        activity.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        activity.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 1100, 0));
        assertEquals(activity.getString(R.string.top_pull_to_refresh_step2), text(activity, R.id.refresh_text));
        activity.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 1100, 0));
        assertEquals(activity.getString(R.string.top_pull_to_refresh_step3), text(activity, R.id.refresh_text));

        // The answer to the new ad request collapses the pull view; the tabs stay and reload.
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return activity.findViewById(R.id.refresh_view).getLayoutParams().height == 0
                        && requested("adRequest") && requested("v1/timeline");
            }
        });
        assertEquals("", text(activity, R.id.refresh_text));
        // The same adapter instance shows the tabs were reloaded in place, not rebuilt.
        assertSame(tabs, pager.getAdapter());
        assertTrue(requested("get12astro"));
        // A pull also fetches the ranking and the notice again.
        assertTrue(requested("emergency.txt"));
    }

    @Test
    public void theFreeTabHoldsOnlyFreePagesAndEachRowOpensItsOwnPage() throws Exception {
        final TopActivity activity = launch();
        // The free tab fills after launch, so its rows are awaited; at least two are needed for
        // the distinct-page check to mean anything.
        waitFor(() -> freeRows(activity).size() > 1);
        List<View> rows = freeRows(activity);
        assertTrue(rows.size() > 1);
        shadowOf(activity).clearNextStartedActivities();
        Set<String> opened = new HashSet<>();
        for (View row : rows) {
            row.performClick();
            // `getNextStartedActivity` removes the intent it returns, so each click's intent is
            // read exactly once.
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            String url = web.getStringExtra("URL");
            assertTrue("a free page: " + url, url.contains("/web/free/"));
            // Each page URL must also answer 200 from the server, not merely contain a free path.
            assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
            opened.add(url);
        }
        // A set as large as the row list means no two rows open the same page.
        assertEquals(rows.size(), opened.size());
    }

    @Test
    public void aFavouritedTopicAppearsInTheFavouritesTab() throws Exception {
        final TopActivity activity = launch();
        // Tab 3 is the favourites tab; it starts empty, with the no-favourites picture visible.
        assertEquals(0, timelineRows(activity, 3));
        assertEquals(View.VISIBLE, tabView(activity, 3).findViewById(R.id.no_favorites_image).getVisibility());

        RecyclerView list = tabView(activity, 0).findViewById(R.id.timeline_list);
        CheckBox star = null;
        String shown = null;
        // Stops at the first laid-out row whose favourite box exists and is visible; rows without
        // such a box are passed over.
        for (int i = 0; i < list.getChildCount() && star == null; i++) {
            CheckBox c = list.getChildAt(i).findViewById(R.id.favorite_icon);
            if (c != null && c.getVisibility() == View.VISIBLE) {
                star = c;
                shown = text(list.getChildAt(i), R.id.title_text);
            }
        }
        assertNotNull("a topic row with a favourite box", star);
        star.performClick();
        ShadowLooper.idleMainLooper();

        // The favourite is read back from stored preferences, so the test covers both the saving
        // and the tab.
        Timeline saved = LegacyPreferenceMigrator.getFavorite(activity).getTimelineList().get(0);
        assertEquals(1, timelineRows(activity, 3));
        // The row reads as it did in the timeline (a topic of the last 24 hours is indented for its
        // new mark) and is the topic that was saved.
        boolean isNew = saved.getTerm().getStartLocalTime().isAfter(LocalDateTime.now().minusDays(1));
        assertEquals(isNew ? activity.getString(R.string.timeline_text_intent, saved.getTitle()) : saved.getTitle(),
                text(tabView(activity, 3), R.id.title_text));
        // The favourites row must match the text seen in the timeline, so both lists format the
        // title the same way.
        assertEquals(shown, text(tabView(activity, 3), R.id.title_text));
        assertEquals(View.GONE, tabView(activity, 3).findViewById(R.id.no_favorites_image).getVisibility());
    }

    @Test
    public void theBirthdayAppealComesOnceAndDontAskAgainStopsIt() throws Exception {
        // Robolectric starts each test with empty preferences, so this launch counts as the first
        // and shows the appeal.
        launch();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(first);
        assertTrue(first.isShowing());
        // The first launch offers no "don't ask again".
        assertEquals(View.GONE, first.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        first.dismiss();

        // After `reset`, `getLatestAlertDialog` returns null unless a new dialog is shown.
        ShadowAlertDialog.reset();
        launch();
        assertNull("no second appeal the same day", ShadowAlertDialog.getLatestAlertDialog());

        // Fifteen days later it comes again, now with "don't ask again".
        appealedDaysAgo(15);
        launch();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(again);
        // The neutral button is the "don't ask again" choice; idling lets its handler store that
        // choice.
        again.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();

        ShadowAlertDialog.reset();
        // The date is moved back again, so only the stored choice, not the waiting interval, can
        // hold back the third appeal.
        appealedDaysAgo(15);
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aFailedRefreshShowsTheNetworkErrorAndTheNextPullWorks() throws Exception {
        final TopActivity activity = launch();
        final ViewPager pager = activity.findViewById(R.id.pager);
        Object tabs = pager.getAdapter();

        // With the server stopped the refresh fails; `finally` restarts it even if an assert
        // fails, so the rest of the test has a server.
        server.stop();
        try {
            pull(activity);
            waitFor(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return activity.findViewById(R.id.refresh_view).getLayoutParams().height == 0;
                }
            });
            assertEquals(0, activity.findViewById(R.id.refresh_view).getLayoutParams().height);
            assertEquals("", text(activity, R.id.refresh_text));
            // On failure the progress is hidden and a dialog with `network_error_message` is the
            // latest one shown.
            assertEquals(View.GONE, activity.findViewById(R.id.refresh_progress).getVisibility());
            assertEquals(activity.getString(R.string.network_error_message),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            assertSame(tabs, pager.getAdapter());
        } finally {
            server = ContentServer.start();
        }

        // The failure ended the refresh, so the next pull is taken and reaches the server.
        server.clearRequests();
        pull(activity);
        // Step 3 right after the release shows this pull was accepted, so the failed refresh left
        // the screen ready for another.
        assertEquals(activity.getString(R.string.top_pull_to_refresh_step3), text(activity, R.id.refresh_text));
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return requested("adRequest") && activity.findViewById(R.id.refresh_view).getLayoutParams().height == 0;
            }
        });
        assertTrue(requested("adRequest"));
        assertEquals("", text(activity, R.id.refresh_text));
    }

    @Test
    public void resumingOnANewDayReloadsTheContentAndTheDate() throws Exception {
        ActivityController<TopActivity> controller = Robolectric.buildActivity(TopActivity.class).setup();
        final TopActivity activity = controller.get();
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return timelineRows(activity, 0) > 0;
            }
        });

        // The same day: resuming loads nothing.
        server.clearRequests();
        // A pause and resume on the same day; settling gives any request the resume started time
        // to arrive before the checks.
        controller.pause().resume();
        StubServers.settle(1000);
        assertFalse(requested("get12astro"));
        assertFalse(requested("adRequest"));

        // Left open past midnight: the stored refresh date is yesterday's and the header is stale.
        PrefKey.IS_TOP_REFRESH_CONTENT.set(LocalDate.now().minusDays(1));
        ((TextView) activity.findViewById(R.id.hd_date_text)).setText("");
        controller.pause().resume();
        assertEquals(DateUtils.formatJapaneseDate(LocalDate.now()), text(activity, R.id.hd_date_text));
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return requested("get12astro") && requested("emergency.txt") && requested("adRequest")
                        && requested("v1/timeline");
            }
        });
        assertTrue(requested("get12astro"));
        assertTrue(requested("emergency.txt"));
        assertTrue(requested("adRequest"));
        assertTrue("the ad answer reloads the tabs", requested("v1/timeline"));
        // The resume stores today's date in ISO form, which is what made the same-day resume above
        // load nothing.
        assertEquals(LocalDate.now().toString(), PrefKey.IS_TOP_REFRESH_CONTENT.getString());
    }

    @Test
    public void anAdOrderedAtTheLastTimelineKeepsThatTimelineAsTheLastRow() throws Exception {
        // The Top timeline holds more rows than the stand-in's ad orders reach, so its adapter is
        // given ten of the stand-in's timelines and one of its ads, ordered 10.
        TopActivity activity = launch();
        Gson gson = new Gson();
        // The first ten timelines of today's answer; if the answer holds fewer than ten, `get`
        // throws.
        JsonArray entries = contentAnswer("/cache/v1/timeline?date=" + DateUtils.formatDate(LocalDate.now(), "yyyyMMdd"))
                .getAsJsonObject().getAsJsonObject("entry").getAsJsonArray("timelines");
        List<Timeline> timelines = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            timelines.add(gson.fromJson(entries.get(i), Timeline.class));
        }
        Ad ad = gson.fromJson(contentAnswer("/api/v1/adRequest?device=android").getAsJsonObject().getAsJsonObject("entry")
                .getAsJsonObject("ads").getAsJsonObject("top").getAsJsonArray("infeed").get(0), Ad.class);
        // The order is given as the string "10", and the view-type checks below show it means the
        // tenth slot, index 9.
        ad.setOrder("10");
        TimelineAdapter adapter = new TimelineAdapter(activity, timelines, null, activity.getAnalyticsTracker());
        adapter.setAds(Collections.singletonList(ad));

        // Nine timelines, the ad, then the tenth timeline.
        assertEquals(11, adapter.getItemCount());
        // View type 1 is the ad row and view type 0 a timeline row.
        assertEquals(1, adapter.getItemViewType(9));
        assertEquals(0, adapter.getItemViewType(10));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // A detached `RecyclerView` with a layout manager serves as the parent, so the row can be
        // created and bound outside any tab.
        RecyclerView.ViewHolder last = adapter.createViewHolder(list, adapter.getItemViewType(10));
        adapter.bindViewHolder(last, 10);
        // `endsWith` allows for the prefix a recent topic's title gets, as in the favourites test.
        assertTrue(text(last.itemView, R.id.title_text).endsWith(timelines.get(9).getTitle()));
    }

    /**
     * The same gesture as in the pull test: down at y=100, then move and release at y=1100.
     */
    private static void pull(TopActivity activity) {
        long t = SystemClock.uptimeMillis();
        activity.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        activity.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 1100, 0));
        activity.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 1100, 0));
    }

    private void appealedDaysAgo(int days) {
        // Reads the stored `App`, moves its last appeal date back by the given number of days and
        // saves it.
        App app = LegacyPreferenceMigrator.getStoredObject(RuntimeEnvironment.getApplication(), App.class);
        app.setLastBirthdayAppealedAt(LocalDate.now().minusDays(days));
        LegacyPreferenceMigrator.saveObject(RuntimeEnvironment.getApplication(), app);
    }

    private TopActivity launch() throws InterruptedException {
        ActivityController<TopActivity> controller = Robolectric.buildActivity(TopActivity.class).setup();
        final TopActivity activity = controller.get();
        // All four conditions must hold, because the pager, the timeline, the notice and the
        // ranking are filled by separate requests.
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                ViewPager pager = activity.findViewById(R.id.pager);
                return pager.getAdapter() != null && timelineRows(activity, 0) > 0
                        && !text(activity, R.id.info_text).isEmpty()
                        && !text(activity, R.id.tv_top_ranking_center_not_login).isEmpty();
            }
        });
        return activity;
    }

    private static View tabView(TopActivity activity, int tab) {
        ViewPager pager = activity.findViewById(R.id.pager);
        // Tab indices as the tests use them: 0 is the timeline, 2 the free pages and 3 the
        // favourites.
        return ((TopActivity.TabPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    private static int timelineRows(TopActivity activity, int tab) {
        ViewPager pager = activity.findViewById(R.id.pager);
        // Returns 0 while the pager or the tab's view is not ready, so `launch` can poll this
        // before layout without a `NullPointerException`.
        if (pager.getAdapter() == null || tabView(activity, tab) == null) {
            return 0;
        }
        RecyclerView list = tabView(activity, tab).findViewById(R.id.timeline_list);
        // Counts adapter items, not laid-out children, so rows scrolled off screen are counted
        // too.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The 無料 tab's laid-out page rows (the last row may be its progress row). */
    private static List<View> freeRows(TopActivity activity) {
        List<View> rows = new ArrayList<>();
        RecyclerView list = tabView(activity, 2).findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only free item views are collected, which leaves out a trailing progress row.
            if (list.getChildAt(i) instanceof TimelineFreeItemCustomView) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    private static String text(TopActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
