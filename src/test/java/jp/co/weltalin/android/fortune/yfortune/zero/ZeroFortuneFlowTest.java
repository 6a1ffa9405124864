/*
 * Walks the zero-gaku screens from TopActivity's menu button and checks each screen against the
 * JSON the local content server gives for the same request. Every screen test goes through
 * enterBirthdayAndGender, which sets the controller and activity fields that the other helpers
 * read. shown() is the fragment in R.id.content, and result screens keep their data in a ViewPager
 * of page fragments read through currentPage. Because data loads off the main thread, settle polls
 * a condition while idling the main looper. The last test calls RulerCalculator directly with no
 * screens.
 */
package jp.co.weltalin.android.fortune.yfortune.zero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.StubServers;
import jp.co.weltalin.android.fortune.yfortune.enums.Ruler;
import jp.co.weltalin.android.fortune.yfortune.model.Config;
import jp.co.weltalin.android.fortune.yfortune.model.User;
import jp.co.weltalin.android.fortune.yfortune.top.TopActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.TemporalAdjusters;

import app.fortune.AstroPushService;
import app.fortune.LegacyPreferenceMigrator;
import app.fortune.RulerCalculator;
import stubserver.ContentServer;

/**
 * Zero-gaku from the Top menu panel against the content stand-in: birthday and gender give today's
 * daily result, a calendar day its own result, then the weekly chart, the monthly and yearly
 * results and the ruler screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ZeroFortuneFlowTest {

    /**
     * Birth date entered in every flow; answer builds its server queries from it too, so expected
     * and shown values come from the same request.
     */
    private static final LocalDate BIRTH = LocalDate.of(1990, 5, 15);

    private ContentServer server;
    /**
     * Kept so the ruler test can recreate the activity; enterBirthdayAndGender assigns it together
     * with activity.
     */
    private ActivityController<ZeroActivity> controller;
    private ZeroActivity activity;

    /**
     * Starts the other local servers once for the class; the content server handle is taken per
     * test in setUp.
     */
    @BeforeClass
    public static void startServers() {
        StubServers.startAll();
    }

    @Before
    public void setUp() {
        server = ContentServer.start();
    }

    @Test
    public void birthdayAndGenderGiveTodaysDailyResult() throws Exception {
        // true ticks the register-profile box before the gender is chosen.
        ZeroResultDailyFragment daily = enterBirthdayAndGender(true);

        // The ticked "register profile" box stored the birthday and set up the daily astro push.
        assertEquals(BIRTH, LegacyPreferenceMigrator.getStoredObject(activity, User.class).getBirthday());
        assertTrue(LegacyPreferenceMigrator.getStoredObject(activity, Config.class).isAstroPushEnabled());
        boolean astroAlarm = false;
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Alarms with no pending intent or an intent with no component are ignored; any alarm
            // whose intent targets AstroPushService sets the flag.
            Intent fired = alarm.operation == null ? null : shadowOf(alarm.operation).getSavedIntent();
            astroAlarm |= fired != null && fired.getComponent() != null
                    && AstroPushService.class.getName().equals(fired.getComponent().getClassName());
        }
        assertTrue("astro push alarm scheduled", astroAlarm);

        ZeroResultDailyPageFragment page = dailyPage(daily);
        // Expected values come from the same v2/zeroDaily query with today's date.
        JsonObject expected = answer("v2/zeroDaily", BIRTH, LocalDate.now());
        assertEquals(expected.get("fortune:generalPoint").getAsString(), text(page.getView(), R.id.general_lucky_point));
        assertEquals(expected.get("fortune:generalComment").getAsString(), text(page.getView(), R.id.general_comment_text));
        assertEquals(expected.get("fortune:luckyColor").getAsString(), text(page.getView(), R.id.lucky_color_text));
        // This label shows month and day unpadded, unlike the birthday_text field on the top
        // screen.
        assertEquals("1990年5月15日生まれ", text(daily.getView(), R.id.birthday_label));
    }

    @Test
    public void aDayPickedInTheCalendarShowsThatDaysResult() throws Exception {
        ZeroResultDailyFragment daily = enterBirthdayAndGender();
        LocalDate today = LocalDate.now();
        // A neighbouring day in the current month (yesterday, or tomorrow on the 1st), so its cell
        // is on the calendar page already shown.
        LocalDate picked = today.getDayOfMonth() == 1 ? today.plusDays(1) : today.minusDays(1);

        // The calendar has scrolled to this month; its cells are the week labels, the days of the
        // last month up to Monday, then this month's days.
        ViewPager calender = daily.getView().findViewById(R.id.calender);
        Fragment month = currentPage(calender);
        ViewGroup grid = month.getView().findViewById(R.id.calender);
        // Blank cells before day 1 count from Monday: getValue is 1 for Monday, so a month
        // starting on a Wednesday gives lead 2.
        int lead = picked.withDayOfMonth(1).getDayOfWeek().getValue() - 1;
        // Index is 7 label cells plus lead plus day - 1; the 10th of a month starting on a
        // Wednesday is child 7 + 2 + 9 = 18.
        View cell = grid.getChildAt(7 + lead + picked.getDayOfMonth() - 1);
        // Confirms the index math picked the cell showing that day number before clicking it.
        assertEquals(String.valueOf(picked.getDayOfMonth()), ((TextView) cell).getText().toString());
        cell.performClick();
        settle(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // Waits for a daily result fragment in the container whose current page has loaded
                // its data.
                return shown() instanceof ZeroResultDailyFragment && shown() != null && pageHasPoint();
            }
        });

        ZeroResultDailyPageFragment page = dailyPage((ZeroResultDailyFragment) shown());
        JsonObject expected = answer("v2/zeroDaily", BIRTH, picked);
        assertEquals(expected.get("fortune:generalComment").getAsString(), text(page.getView(), R.id.general_comment_text));
        assertEquals(expected.get("fortune:lovePoint").getAsString(), text(page.getView(), R.id.love_lucky_point));
    }

    @Test
    public void theWeeklyChartHoldsTheSevenDaysOfTheServer() throws Exception {
        enterBirthdayAndGender();
        click(R.id.zero_weekly_result);
        settle(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // The weekly page must have a view and its loaded data before the chart is read.
                return shown() instanceof ZeroResultWeeklyFragment && weeklyPage() != null && weeklyPage().getWeekly() != null;
            }
        });

        ZeroResultWeeklyPageFragment page = weeklyPage();
        // The weekly query uses the week's Monday; on a Monday, previousOrSame gives today itself.
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        JsonObject expected = answer("v2/zeroWeekly", BIRTH, monday);
        assertEquals(expected.get("fortune:weeklyComment").getAsString(), text(page.getView(), R.id.weekly_comment_text));

        CombinedData data = page.weeklyChart.getData();
        IBarDataSet bars = data.getBarData().getDataSets().get(0);
        // One stacked bar per weekday, with x running from 0 for Monday to 6 for Sunday.
        assertEquals(7, bars.getEntryCount());
        String[] days = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};
        String[] kinds = {"General", "Love", "Health", "Job", "Money"};
        for (int d = 0; d < 7; d++) {
            BarEntry entry = bars.getEntryForIndex(d);
            assertEquals(d, (int) entry.getX());
            for (int k = 0; k < kinds.length; k++) {
                // Stack order is General, Love, Health, Job, Money; for example entry 0's second y
                // value must equal fortune:mondayLovePoint exactly, as the delta is 0.
                assertEquals(days[d] + kinds[k], expected.get("fortune:" + days[d] + kinds[k] + "Point").getAsFloat(),
                        entry.getYVals()[k], 0f);
            }
        }
        // The combined chart also carries five line data sets, each over the seven days.
        assertEquals(5, data.getLineData().getDataSets().size());
        assertEquals(7, data.getLineData().getDataSets().get(0).getEntryCount());
        // The week's lucky items come from the day's result.
        assertEquals(answer("v2/zeroDaily", BIRTH, monday).get("fortune:luckyFood").getAsString(),
                text(page.getView(), R.id.lucky_food_text));
    }

    @Test
    public void monthlyAndYearlyResultsShow() throws Exception {
        enterBirthdayAndGender();

        click(R.id.zero_monthly_result);
        settle(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return shown() instanceof ZeroResultMonthlyFragment && !pageText(R.id.monthly_comment_text).isEmpty();
            }
        });
        // Monthly results are queried by the first of the month, and yearly ones below by January
        // 1 through withDayOfYear(1).
        assertEquals(answer("v2/zeroMonthly", BIRTH, LocalDate.now().withDayOfMonth(1)).get("fortune:monthlyComment").getAsString(),
                pageText(R.id.monthly_comment_text));

        click(R.id.zero_yearly_result);
        settle(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return shown() instanceof ZeroResultYearlyFragment && !pageText(R.id.yearly_comment_text).isEmpty();
            }
        });
        assertEquals(answer("v2/zeroYearly", BIRTH, LocalDate.now().withDayOfYear(1)).get("fortune:yearlyComment").getAsString(),
                pageText(R.id.yearly_comment_text));
    }

    @Test
    public void theRulerScreenShowsTheRulerOfTheBirthDate() throws Exception {
        ZeroResultDailyFragment daily = enterBirthdayAndGender();
        // Ruler.getEnum maps the server's ruleStar string to the enum whose string resource the
        // result screen shows.
        Ruler ruler = Ruler.getEnum(answer("v2/zeroDaily", BIRTH, LocalDate.now()).get("fortune:ruleStar").getAsString());
        assertEquals(activity.getString(ruler.getStringResId()), text(daily.getView(), R.id.ruler_text));

        click(R.id.check_ruler_button);
        settle(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return shown() instanceof ZeroRulerFragment;
            }
        });
        // The screen scrolls (animated) to the ruler's item once laid out; a frame ends the scroll.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ScrollView scroll = shown().getView().findViewById(R.id.scroll_view);
        // computeScroll applies the scroller's current position, so getScrollY reflects the scroll
        // that was run.
        scroll.computeScroll();

        // Items are tagged ITEM_ plus the enum name; the item must lie below the top and the
        // scroll must stop exactly at its y.
        View item = shown().getView().findViewWithTag("ITEM_" + ruler.name());
        assertTrue(item.getY() > 0);
        assertEquals((int) item.getY(), scroll.getScrollY());

        // Turning the device keeps the ruler screen rather than going back to the first screen.
        controller.recreate();
        // recreate builds a new activity instance, so the field is refreshed before shown() reads
        // its fragment manager.
        activity = controller.get();
        ShadowLooper.idleMainLooper();
        assertTrue(String.valueOf(shown()), shown() instanceof ZeroRulerFragment);
    }

    @Test
    public void rulersBefore1916FollowTheSameSixtyDayCycle() {
        // The ruler the result and ruler screens show for a birth date: 60 days on in the same year
        // (1900 had no Feb 29), or 80 years on (29220 days = 487 x 60, same year parity), is the same.
        LocalDate[][] sameRuler = {
                {LocalDate.of(1900, 2, 9), LocalDate.of(1900, 4, 10)},
                {LocalDate.of(1904, 1, 10), LocalDate.of(1904, 3, 10)},
                {LocalDate.of(1901, 1, 5), LocalDate.of(1981, 1, 5)},
        };
        // calculateRuler must give the same result for both dates of each pair.
        for (LocalDate[] pair : sameRuler) {
            assertEquals(pair[0] + " / " + pair[1],
                    RulerCalculator.calculateRuler(pair[1]), RulerCalculator.calculateRuler(pair[0]));
        }
    }

    // ---------------------------------------------------------------------------------------------

    /** Top menu panel → Zero top → birthday in the picker → woman → the daily result. */
    private ZeroResultDailyFragment enterBirthdayAndGender() throws Exception {
        return enterBirthdayAndGender(false);
    }

    /** As above, with the "register profile" box ticked first when asked. */
    private ZeroResultDailyFragment enterBirthdayAndGender(boolean register) throws Exception {
        // Starting from TopActivity means ZeroActivity gets the intent its zero-gaku button
        // actually sends.
        TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        top.findViewById(R.id.ll_zero_gaku_button).performClick();
        Intent intent = shadowOf(top).getNextStartedActivity();
        assertEquals(ZeroActivity.class.getName(), intent.getComponent().getClassName());

        // setup runs create, start and resume; the controller is kept for recreate in the ruler
        // test.
        controller = Robolectric.buildActivity(ZeroActivity.class, intent).setup();
        activity = controller.get();
        ShadowLooper.idleMainLooper();
        // The first fragment shown must be the top input screen.
        assertTrue(shown() instanceof ZeroTopFragment);

        pick(BIRTH);
        // A future date is refused and the earlier birthday kept for the fortune.
        pick(LocalDate.now().plusYears(2));
        assertEquals(activity.getString(R.string.birthday_requires_past), ShadowToast.getTextOfLatestToast());
        // The birthday field shows zero-padded month and day.
        assertEquals("1990年05月15日", text(activity.findViewById(R.id.content), R.id.birthday_text));

        if (register) {
            click(R.id.chk_register_profile);
        }
        // The women's fortune button sends the request; answer uses sex=f to fetch the matching
        // result.
        click(R.id.check_female_fortune);
        settle(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return shown() instanceof ZeroResultDailyFragment && pageHasPoint();
            }
        });
        return (ZeroResultDailyFragment) shown();
    }

    private void pick(LocalDate date) {
        click(R.id.birthday_text);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, hence getMonthValue() - 1.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private Fragment shown() {
        // The fragment in the content container, or null before one is added.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Fragment currentPage(ViewPager pager) {
        // For a FragmentStatePagerAdapter, instantiateItem returns the fragment already made for
        // that position when there is one, so this reads the page on screen.
        return (Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, pager.getCurrentItem());
    }

    private static ZeroResultDailyPageFragment dailyPage(ZeroResultDailyFragment daily) {
        return (ZeroResultDailyPageFragment) currentPage(daily.pager);
    }

    private boolean pageHasPoint() {
        ZeroResultDailyPageFragment page = dailyPage((ZeroResultDailyFragment) shown());
        // getDaily turns non-null once the page's result has arrived.
        return page.getView() != null && page.getDaily() != null;
    }

    private ZeroResultWeeklyPageFragment weeklyPage() {
        Fragment page = currentPage(((ZeroResultBaseFragment) shown()).pager);
        // Null until the page has a view, so callers can poll on it.
        return page.getView() == null ? null : (ZeroResultWeeklyPageFragment) page;
    }

    private String pageText(int id) {
        Fragment page = currentPage(((ZeroResultBaseFragment) shown()).pager);
        // Empty while the page has no view, which lets settle keep waiting.
        return page.getView() == null ? "" : text(page.getView(), id);
    }

    /** Runs the main looper (with the calendar's one-second delay) while the stand-in answers. */
    private static void settle(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds, each running 100 ms of looper time and sleeping 100 ms real time so
        // server threads can answer.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        // Runs 1.1 s more of looper time even when the condition already held, so work delayed by
        // up to a second is done before the final check.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertTrue("the screen did not settle", condition.getAsBoolean());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The stand-in's answer to a zero request for the birth date, woman, and the date. */
    private JsonObject answer(String endpoint, LocalDate birth, LocalDate date) throws Exception {
        // Builds the query as mode=1, birth and date as yyyyMMdd, sex=f and device=1, and returns
        // the entry object whose fortune: keys the tests read.
        return get("/cache/" + endpoint + "?mode=1&birth=" + yyyymmdd(birth) + "&sex=f&date=" + yyyymmdd(date) + "&device=1")
                .getAsJsonObject("entry");
    }

    private static String yyyymmdd(LocalDate d) {
        // Zero-padded year, month and day; 1990-05-15 gives 19900515.
        return String.format("%04d%02d%02d", d.getYear(), d.getMonthValue(), d.getDayOfMonth());
    }

    private JsonObject get(String path) throws Exception {
        try (InputStreamReader in = new InputStreamReader(
                new URL("http://127.0.0.1:" + server.port() + path).openStream(), StandardCharsets.UTF_8)) {
            // Reads the whole body as one JSON object; a body that is not an object throws and
            // fails the test.
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
