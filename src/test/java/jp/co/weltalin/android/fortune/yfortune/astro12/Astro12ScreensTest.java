package jp.co.weltalin.android.fortune.yfortune.astro12;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.threeten.bp.LocalDate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.DrawnSurfaceView;
import jp.co.weltalin.android.fortune.yfortune.StubServers;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;
import jp.co.weltalin.android.fortune.yfortune.model.Config;
import jp.co.weltalin.android.fortune.yfortune.model.Theme;
import jp.co.weltalin.android.fortune.yfortune.model.ThemeHeader;
import jp.co.weltalin.android.fortune.yfortune.model.User;
import jp.co.weltalin.android.fortune.yfortune.top.TopActivity;

import app.fortune.CircleAstroView;
import app.fortune.DateUtils;
import app.fortune.LegacyPreferenceMigrator;
import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static jp.co.weltalin.android.fortune.yfortune.StubServers.contentAnswer;
import static jp.co.weltalin.android.fortune.yfortune.StubServers.requested;
import static jp.co.weltalin.android.fortune.yfortune.StubServers.waitFor;

/**
 * The 12-sign screens, entered from the Top screen's panels, against the content stand-in: a
 * sign's results and paging, the sign wheel, sign info, the ranking and love compatibility.
 */
@RunWith(RobolectricTestRunner.class)
public class Astro12ScreensTest {

    /**
     * The failure tests stop it, and storeTheme clears its request log.
     */
    private ContentServer server;
    /**
     * Controllers in start order; openFromTopPanel relies on the Top screen being at index 0.
     * destroyAll empties it.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        server = ContentServer.start();
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so no activity of one test outlives it into the next.
        destroyAll();
    }

    @Test
    public void theStoredSignsResultsShowTheServersDataAndPagingMovesADay() throws Exception {
        // LEO is stored as a birthday and no lover sign is set; the panel opens the results for
        // the stored sign.
        AstroActivity activity = openFromTopPanel(ZodiacSign.LEO, null, R.id.fl_top_astrology_view);
        ViewPager pager = resultPager(activity);

        // Logged out: 15 days, today in the middle.
        assertEquals(15, pager.getAdapter().getCount());
        // 15 pages are 7 days before, today and 7 days after, so today sits at index 7.
        assertEquals(7, pager.getCurrentItem());
        assertPageShows(page(pager), ZodiacSign.LEO, LocalDate.now());
        // The graph's date labels line up with its 15 points: today's point stands under 今日.
        LinearLayout labels = page(pager).findViewById(R.id.date_labels);
        assertEquals(15, labels.getChildCount());
        // Label index 7 lines up with pager index 7, today's page.
        assertEquals(activity.getString(R.string.today), ((TextView) labels.getChildAt(7)).getText().toString());

        // Next moves the pager one page forward, from 7 to 8, which is tomorrow.
        activity.findViewById(R.id.next_invalidator).performClick();
        idle();
        assertEquals(8, pager.getCurrentItem());
        assertPageShows(page(pager), ZodiacSign.LEO, LocalDate.now().plusDays(1));
    }

    @Test
    public void tappingTheWheelOpensThatSignsResults() throws Exception {
        // No birthday: the panel leads to the wheel, whose front sign is Aries until turned.
        AstroActivity activity = openFromTopPanel(null, null, R.id.fl_top_astrology_view);
        // The cast fails if a stored birthday sent the panel straight to results instead of the
        // wheel.
        AstroSelectFragment select = (AstroSelectFragment) content(activity);
        CircleAstroView wheel = select.getView().findViewById(R.id.astro_select_view);
        // Under Robolectric the wheel gets no surface until its holder callbacks are fired by
        // hand.
        surfaceCreated(wheel);

        tapCentre(wheel);
        ViewPager pager = resultPager(activity);
        assertPageShows(page(pager), ZodiacSign.ARIES, LocalDate.now());
    }

    @Test
    public void theSignLinkOpensThatSignsInfo() throws Exception {
        AstroActivity activity = openFromTopPanel(ZodiacSign.LEO, null, R.id.fl_top_astrology_view);
        // The sign name on the result page is the link to the info screen.
        page(resultPager(activity)).findViewById(R.id.astro_text).performClick();
        idle();

        Fragment info = content(activity);
        assertTrue(info instanceof AstroInfoFragment);
        // Each sign's item is tagged with ITEM_ and the enum name, here ITEM_LEO.
        assertNotNull(info.getView().findViewWithTag("ITEM_" + ZodiacSign.LEO));

        // Each sign shows the range its wheel shows, and a description.
        assertFalse(text(info.getView(), R.id.astro12_info_exp).isEmpty());
        // The array is indexed by getId() - 1, so sign ids start at 1.
        String[] wheelTerms = activity.getResources().getStringArray(R.array.zodiac_sign_term_array);
        for (ZodiacSign sign : ZodiacSign.getValidValues()) {
            View item = info.getView().findViewWithTag("ITEM_" + sign);
            // Locale.ROOT keeps the lowercased name independent of the device locale, so ids like
            // leo_term resolve.
            String name = sign.name().toLowerCase(java.util.Locale.ROOT);
            assertEquals(wheelTerms[sign.getId() - 1], text(item, id(activity, name + "_term")));
            // ... which is the range its birthdays fall in.
            assertEquals(sign.getTermString(), "（" + wheelTerms[sign.getId() - 1] + "）");
            assertFalse(name, text(item, id(activity, name + "_exp")).isEmpty());
        }
    }

    @Test
    public void theRankingListsTheSignsInTheServersOrderAndOpensOne() throws Exception {
        final AstroActivity activity = openFromTopPanel(ZodiacSign.LEO, null, R.id.fl_top_astrology_view);
        page(resultPager(activity)).findViewById(R.id.rank_text).performClick();
        // This click opens the ranking fragment.
        final ListView list = waitForContent(activity, AstroRankingResultFragment.class).getView().findViewById(R.id.ranking_list);
        // More than 12 items means the date header and all 12 signs are present.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 12);

        List<String> expected = new ArrayList<>();
        // The ranking answer mixes sign objects with other fields; only object values count. Gson
        // keeps the JSON key order, which is the order the list must show.
        for (Map.Entry<String, JsonElement> e : contentAnswer("/cache/FortuneWebService/V4/get12astro?ac=0&mode=1&date="
                + DateUtils.formatDate(LocalDate.now(), "yyyyMMdd")).getAsJsonObject().entrySet()) {
            if (e.getValue().isJsonObject()) {
                expected.add(e.getValue().getAsJsonObject().getAsJsonObject("Asterism").get("Kana").getAsString());
            }
        }
        assertEquals(12, expected.size());
        // Row 0 is the date header; rows 1..12 are the signs, best first.
        List<String> shown = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            // A null convertView makes the adapter build a fresh row, so rows not on screen can be
            // read.
            View row = list.getAdapter().getView(i, null, list);
            shown.add(((TextView) row.findViewById(R.id.title_text)).getText().toString());
        }
        assertEquals(expected, shown);

        // The sixth-ranked row opens that sign's results.
        list.performItemClick(list.getAdapter().getView(6, null, list), 6, 6);
        // getEnum maps the shown Kana back to the sign, whose results must open.
        ZodiacSign sixth = ZodiacSign.getEnum(expected.get(5));
        assertPageShows(page(resultPager(activity)), sixth, LocalDate.now());
    }

    @Test
    public void twoStoredSignsGiveALoveResultNamingBoth() throws Exception {
        // By birthdayOf's table LEO has id 5 and SCORPIO id 8, which are the myac and yourac
        // values asked for below.
        AstroActivity activity = openFromTopPanel(ZodiacSign.LEO, ZodiacSign.SCORPIO, R.id.fl_astrology_12_love_button);
        final AstroLoveResultFragment love = waitForContent(activity, AstroLoveResultFragment.class);
        final ViewPager pager = love.getView().findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);

        // Two ranges (-7..-1 and 0..7) zipped into 15 days, today in the middle.
        assertEquals(15, pager.getAdapter().getCount());
        View page = page(pager);
        // Entry 0 of this answer is compared with the pager's current page.
        JsonObject today = contentAnswer("/v4/12love?myac=5&yourac=8&mode=2&date=0,0").getAsJsonObject()
                .getAsJsonArray("entry").get(0).getAsJsonObject();
        assertEquals(today.get("fortune:myAsterismKana").getAsString(), text(page, R.id.self_astro_text));
        assertEquals(today.get("fortune:yourAsterismKana").getAsString(), text(page, R.id.partner_astro_text));
        assertEquals(today.get("fortune:affinityPoint").getAsString(), text(page, R.id.point_text));
    }

    @Test
    @org.robolectric.annotation.Config(shadows = DrawnSurfaceView.class)
    public void theSignPickedUnderYourLabelIsSentAsYours() throws Exception {
        AstroActivity activity = openFromTopPanel(null, null, R.id.fl_astrology_12_love_button);
        View select = waitForContent(activity, AstroLoveSelectFragment.class).getView();
        // The layout ids do not say which wheel carries which label, so the drawn text decides
        // below.
        CircleAstroView[] wheels = {select.findViewById(R.id.self_astro_select_view), select.findViewById(R.id.partner_astro_select_view)};
        surfaceCreated(wheels[0]);
        surfaceCreated(wheels[1]);
        // Both wheels must finish drawing before their text is read.
        settle(wheels);
        // Which wheel draws あなたの星座 and which 相手の星座.
        String yours = activity.getString(R.string.astro12_self_zodiac_sign);
        CircleAstroView mine = drawn(wheels[0]).contains(yours) ? wheels[0] : wheels[1];
        CircleAstroView theirs = mine == wheels[0] ? wheels[1] : wheels[0];
        assertTrue(drawn(mine).contains(yours));
        assertTrue(drawn(theirs).contains(activity.getString(R.string.astro12_partner_zodiac_sign)));

        // Each wheel turns to a sign, as a tap on its icon does; then the sign under あなたの星座 is tapped.
        mine.selectSign(ZodiacSign.LIBRA);
        theirs.selectSign(ZodiacSign.PISCES);
        settle(wheels);
        assertTrue(drawn(mine).contains(ZodiacSign.LIBRA.getLabel()));
        assertTrue(drawn(theirs).contains(ZodiacSign.PISCES.getLabel()));
        // The tap on the self wheel sends both picked signs; the result must show LIBRA as self
        // and PISCES as partner.
        tapCentre(mine);

        final ViewPager pager = waitForContent(activity, AstroLoveResultFragment.class).getView().findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        assertEquals(ZodiacSign.LIBRA.getLabel(), text(page(pager), R.id.self_astro_text));
        assertEquals(ZodiacSign.PISCES.getLabel(), text(page(pager), R.id.partner_astro_text));
    }

    @Test
    public void aThemedLoveResultShowsEachSignsOwnIcon() throws Exception {
        storeTheme();
        // OPEN_PARAM "5_8" gives self id 5 and partner id 8, LEO and SCORPIO, whose themed icon
        // paths are checked below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AstroActivity.class)
                .putExtra("OPEN_MODE", "LOVE12_RESULT").putExtra("OPEN_PARAM", "5_8");
        AstroActivity activity = start(AstroActivity.class, intent);
        final ViewPager pager = waitForContent(activity, AstroLoveResultFragment.class).getView().findViewById(R.id.pager);
        // waitFor gives up after about 10 s without failing, so the asserts below repeat the
        // checks.
        waitFor(() -> pager.getAdapter() != null && page(pager) != null
                && requested("love12result_astro_leo_icon_path") && requested("love12result_astro_scorpio_icon_path"));

        assertTrue(requested("love12result_astro_leo_icon_path"));
        assertTrue(requested("love12result_astro_scorpio_icon_path"));
        // Only the two signs shown fetch their icons.
        assertFalse(requested("love12result_astro_aries_icon_path"));
    }

    @Test
    public void leavingAThemedSelectScreenBeforeItsThemeIsAppliedDoesNotCrash() throws Exception {
        storeTheme();
        // No birthday: the sign wheel, whose theme is posted 300 ms after its surface exists.
        AstroActivity activity = start(AstroActivity.class, new Intent(RuntimeEnvironment.getApplication(), AstroActivity.class));
        // Firing the callbacks is what schedules the wheel's theme step.
        surfaceCreated(waitForContent(activity, AstroSelectFragment.class).getView().findViewById(R.id.astro_select_view));
        // Back at once: the screen is gone before the theme step runs.
        activity.onBackPressed();
        destroyAll();
        // Advancing the clock one second runs the theme step posted after 300 ms against the
        // destroyed screen; the test passes if nothing throws.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // The love wheels post theirs on resume.
        activity = start(AstroActivity.class, new Intent(RuntimeEnvironment.getApplication(), AstroActivity.class)
                .putExtra("OPEN_MODE", "LOVE12_SELECT"));
        // Waiting for the fragment lets it resume and post the wheels' theme before back is
        // pressed.
        waitForContent(activity, AstroLoveSelectFragment.class);
        activity.onBackPressed();
        destroyAll();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void nextOnAResultThatCouldNotLoadDoesNotCrash() throws Exception {
        startTop();
        // The content server is unreachable from here on, so the results never load.
        server.stop();
        AstroActivity activity = start(AstroActivity.class, new Intent(RuntimeEnvironment.getApplication(), AstroActivity.class)
                .putExtra("OPEN_MODE", "ASTRO12_RESULT").putExtra("OPEN_PARAM", "5"));
        View result = waitForContent(activity, AstroResultFragment.class).getView();
        // One second lets the failed requests finish before Next is tried.
        StubServers.settle(1000);
        result.findViewById(R.id.next_invalidator).performClick();
        idle();
        // Next leaves the result fragment in place.
        assertTrue(content(activity) instanceof AstroResultFragment);
    }

    @Test
    public void aLoveResultThatCouldNotLoadDoesNotCrash() throws Exception {
        startTop();
        // The content server is unreachable from here on, so the results never load.
        server.stop();
        // What reaches the main thread's uncaught-exception handler would end the app.
        List<Throwable> uncaught = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        // Collects errors instead of ending the run; the old handler is put back in finally so
        // later tests are unaffected.
        main.setUncaughtExceptionHandler((t, e) -> uncaught.add(e));
        try {
            AstroActivity activity = start(AstroActivity.class, new Intent(RuntimeEnvironment.getApplication(), AstroActivity.class)
                    .putExtra("OPEN_MODE", "LOVE12_RESULT").putExtra("OPEN_PARAM", "5_8"));
            View love = waitForContent(activity, AstroLoveResultFragment.class).getView();
            StubServers.settle(1000);
            // Next with no results does nothing.
            love.findViewById(R.id.next_invalidator).performClick();
            idle();
            assertTrue(content(activity) instanceof AstroLoveResultFragment);
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
        // Comparing with an empty list prints any collected errors when it fails.
        assertEquals(new ArrayList<Throwable>(), uncaught);
    }

    // ------------------------------------------------------------------ helpers

    /**
     * Stores a downloaded theme in Config, as the theme screen does; the Top screen is started
     * first so it stores its first-launch objects, and left.
     */
    private void storeTheme() throws Exception {
        TopActivity top = startTop();
        Config config = LegacyPreferenceMigrator.getStoredObject(top, Config.class);
        config.setTheme(new Gson().fromJson(contentAnswer("/v1/kisekae?theme=month-202601&device=android")
                .getAsJsonObject().get("entry"), Theme.class));
        ThemeHeader header = new ThemeHeader();
        header.setKey("month-202601");
        config.setThemeHeader(header);
        // The Top screen is taken down before the config is saved with the application context.
        destroyAll();
        LegacyPreferenceMigrator.saveObject(RuntimeEnvironment.getApplication(), config);
        // From here requested() sees only requests made after the theme was stored, such as the
        // icon paths.
        server.clearRequests();
    }

    /** Starts the Top screen with the given signs stored, taps a panel and starts what it opened. */
    private AstroActivity openFromTopPanel(ZodiacSign self, ZodiacSign lover, int panel) throws Exception {
        // started is empty at the start of each test, so this controller lands at index 0.
        TopActivity top = startTop();
        if (self != null) {
            User user = LegacyPreferenceMigrator.getStoredObject(top, User.class);
            // birthdayOf returns a birthday whose computed sign equals self.
            user.setBirthday(birthdayOf(self));
            if (lover != null) {
                user.setLoversZodiacSign(lover);
            }
            LegacyPreferenceMigrator.saveObject(top, user);
            // A profile change rebuilds the Top screen.
            idle();
            // The Top activity is read again from its controller after the rebuild.
            top = (TopActivity) started.get(0).get();
        }
        // Clears intents Top started on its own, so the next one is the panel's.
        shadowOf(top).clearNextStartedActivities();
        top.findViewById(panel).performClick();
        idle();
        Intent intent = shadowOf(top).getNextStartedActivity();
        assertNotNull("the panel starts an activity", intent);
        assertEquals(AstroActivity.class.getName(), intent.getComponent().getClassName());
        return start(AstroActivity.class, intent);
    }

    private TopActivity startTop() {
        return start(TopActivity.class, new Intent(RuntimeEnvironment.getApplication(), TopActivity.class));
    }

    /**
     * The controller is recorded before setup, so destroyAll also reaches it if setup throws.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        controller.setup();
        idle();
        return controller.get();
    }

    /** Ends the started activities, so none stays registered on the app-wide event bus. */
    private void destroyAll() {
        for (ActivityController<?> c : started) {
            // Activities already destroyed are skipped; only live ones are paused, stopped and
            // destroyed.
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        started.clear();
        // Runs work posted during teardown before the next step.
        idle();
    }

    private static LocalDate birthdayOf(ZodiacSign sign) {
        // A day in the middle of each sign's term (Aries 3/21–4/19 ...).
        int[][] days = {{4, 5}, {5, 5}, {6, 5}, {7, 5}, {8, 5}, {9, 5}, {10, 5}, {11, 5}, {12, 5}, {1, 5}, {2, 5}, {3, 5}};
        // Ids start at 1 with Aries, whose row is April 5; LEO, id 5, gives days[4] = {8, 5}, so
        // 1990-08-05.
        int[] d = days[sign.getId() - 1];
        LocalDate birthday = LocalDate.of(1990, d[0], d[1]);
        User probe = new User();
        probe.setBirthday(birthday);
        // Checks that the chosen day really maps to the sign.
        assertEquals(sign, probe.getSelfZodiacSign());
        return birthday;
    }

    private static ViewPager resultPager(final Activity activity) throws Exception {
        final AstroResultFragment result = waitForContent(activity, AstroResultFragment.class);
        final ViewPager pager = result.getView().findViewById(R.id.pager);
        // A non-null page means the current page's fragment has built its view.
        waitFor(() -> pager.getAdapter() != null && page(pager) != null);
        return pager;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T waitForContent(final Activity activity, final Class<T> type) throws Exception {
        // Polls until a fragment of the type shows with a view; after the timeout the assert names
        // what is shown instead.
        waitFor(() -> type.isInstance(content(activity)) && content(activity).getView() != null);
        Fragment f = content(activity);
        assertTrue("shown: " + f, type.isInstance(f));
        return (T) f;
    }

    private static Fragment content(Activity activity) {
        return ((AstroActivity) activity).getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static View page(ViewPager pager) {
        // instantiateItem returns the current page's fragment, and finishUpdate commits any
        // pending transaction; the view may still be null.
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        pager.getAdapter().finishUpdate(pager);
        return f.getView();
    }

    private void assertPageShows(View page, ZodiacSign sign, LocalDate day) throws Exception {
        // The answer for the sign id and day in yyyyMMdd form; key "0" holds that sign's Asterism.
        JsonObject a = contentAnswer("/cache/FortuneWebService/V4/get12astro?ac=" + sign.getId() + "&mode=1&date="
                + DateUtils.formatDate(day, "yyyyMMdd")).getAsJsonObject().getAsJsonObject("0").getAsJsonObject("Asterism");
        assertEquals(a.get("Kana").getAsString(), text(page, R.id.astro_text));
        assertEquals(a.get("TotalPoint").getAsString(), text(page, R.id.point_text));
        assertEquals(a.get("GeneralSummary").getAsString(), text(page, R.id.total_summary_text));
    }

    /** What the system does once a SurfaceView has a surface: tell the holder's callbacks. */
    private static void surfaceCreated(CircleAstroView wheel) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(wheel).getFakeSurfaceHolder();
        // The callbacks are copied so a callback that changes the holder's list cannot break the
        // loop.
        for (SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) {
            c.surfaceCreated(holder);
        }
        idle();
    }

    private static DrawnSurfaceView surface(View wheel) {
        return Shadow.extract(wheel);
    }

    /** Waits until the wheels draw no new frame, so a turn has ended. */
    private static void settle(View... wheels) throws InterruptedException {
        // last starts at -1 so the first pass never matches; the loop returns once the wheels'
        // total frame count is unchanged over 100 ms, and gives up after 100 passes (about 10 s)
        // without failing.
        int last = -1;
        for (int i = 0; i < 100; i++) {
            idle();
            Thread.sleep(100);
            int now = 0;
            for (View w : wheels) {
                now += surface(w).frames;
            }
            if (now == last) {
                return;
            }
            last = now;
        }
    }

    /** The texts of the wheel's last frame. */
    private static List<String> drawn(View wheel) {
        // Text history of the canvas the shadow kept from the last frame.
        ShadowCanvas canvas = shadowOf(surface(wheel).canvas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
            texts.add(canvas.getDrawnTextEvent(i).text);
        }
        return texts;
    }

    private static void tapCentre(View wheel) {
        float x = wheel.getWidth() / 2f;
        // The tap lands 50 dp below the centre, scaled by density; at density 2 that is 100 px
        // below.
        float y = wheel.getHeight() / 2f + 50 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 10 ms apart make one tap.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static int id(Activity activity, String name) {
        // getIdentifier returns 0 for an unknown name, so text would then throw on a null view.
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }
}
