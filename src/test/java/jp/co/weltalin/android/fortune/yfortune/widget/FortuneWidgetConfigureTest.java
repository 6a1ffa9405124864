/*
 * Drives home-screen widgets end to end under Robolectric. The shadow AppWidgetManager creates a
 * widget id, and the size's type-select activity is launched with the configure intent and clicked
 * through. The widget service that step starts is then run by hand, and the view drawn for the id
 * is checked against the JSON the local content server gives for the same query. Started services
 * and activities are read from the application shadow's queues, which helpers such as started
 * drain, so each read must follow the action that fills it. Polling helpers idle the main looper
 * and sleep so the services' background loading can finish before assertions.
 */
package jp.co.weltalin.android.fortune.yfortune.widget;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.threeten.bp.LocalDate;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.astro12.AstroActivity;
import jp.co.weltalin.android.fortune.yfortune.enums.WidgetType;
import jp.co.weltalin.android.fortune.yfortune.model.Config;
import jp.co.weltalin.android.fortune.yfortune.model.User;

import app.fortune.DateUtils;
import app.fortune.LegacyPreferenceMigrator;
import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher adds a widget, its configure screen picks the type, and the widget service draws
 * the day's horoscope for the user's sign from the content stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FortuneWidgetConfigureTest {

    /**
     * Local HTTP server that serves get12astro JSON; the astro helper queries it on its own port
     * to learn the values each widget should show.
     */
    private ContentServer server;
    private Application app;
    /**
     * Shadow of the application's AppWidgetManager; it creates widget ids bound to a provider and
     * layout and returns the view last drawn for an id.
     */
    private ShadowAppWidgetManager widgets;

    /**
     * Runs before every test, so each test gets a server handle and the widget manager of its own
     * application.
     */
    @Before
    public void setUp() {
        server = ContentServer.start();
        app = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
    }

    @Test
    public void aOneByOneWidgetShowsTodaysResultForTheUsersSign() throws Exception {
        // createWidget gives a new id backed by the 1x1 provider; the type-1 layout is only the
        // first view until the service redraws it.
        int id = widgets.createWidget(FortuneWidgetProvider11.class, R.layout.widget11_type1);
        setBirthday(LocalDate.of(1990, 3, 25)); // Aries, sign 1

        // Choosing the type-2 panel must store WIDGET11_TYPE2 under this id and return RESULT_OK
        // carrying the same id.
        Activity select = configure(FortuneWidgetTypeSelect11Activity.class, id, R.id.type2_panel);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals(id, shadowOf(select).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertEquals(WidgetType.WIDGET11_TYPE2, LegacyPreferenceMigrator.getStoredObject(app, Config.class).getWidgetType(id));

        // started drains the started-service queue, so it has to come after the configure step
        // that started the service; runService then creates the service with that intent.
        runService(FortuneWidgetService11.class, started(FortuneWidgetService11.class));
        // A non-empty ranking text means the service's data arrived and the view was pushed for
        // this id.
        final View widget = drawn(id, R.id.widget_ranking);
        // Same request the widget makes: ac is the sign number (1 for this birthday), mode=1, and
        // date as yyyyMMdd; the first Asterism object holds the values to compare.
        JsonObject today = astro("ac=1&mode=1&date=" + DateUtils.formatDate(LocalDate.now(), "yyyyMMdd")).get(0);
        assertEquals(today.get("Kana").getAsString(), text(widget, R.id.widget_astro_text));
        assertEquals(today.get("RankingNumber").getAsString(), text(widget, R.id.widget_ranking));
        assertEquals(today.get("TotalPoint").getAsString(), text(widget, R.id.widget_point));

        // Tapping the widget must open AstroActivity with OPEN_PARAM equal to the sign number as a
        // string.
        assertOpensAstro(widget, "1");
        // The first widget arms the daily rotate alarm.
        assertNotNull(rotateAlarm());
    }

    @Test
    public void aOneByTwoWidgetShowsTheLuckyMeters() throws Exception {
        int id = widgets.createWidget(FortuneWidgetProvider12.class, R.layout.widget12_type1);
        setBirthday(LocalDate.of(1985, 8, 1)); // Leo, sign 5

        Activity select = configure(FortuneWidgetTypeSelect12Activity.class, id, R.id.type1_panel);
        runService(FortuneWidgetService12.class, started(FortuneWidgetService12.class));
        // Waits on the point text, which is the field checked below for this layout.
        View widget = drawn(id, R.id.widget_point);

        JsonObject today = astro("ac=5&mode=1&date=" + DateUtils.formatDate(LocalDate.now(), "yyyyMMdd")).get(0);
        assertEquals(today.get("Kana").getAsString(), text(widget, R.id.widget_astro_text));
        assertEquals(today.get("TotalPoint").getAsString(), text(widget, R.id.widget_point));
        // The love meter image is picked by name: widget_lucky_meter_love_bgb_ followed by
        // LovePoint, so a LovePoint of 3 must give the drawable ..._bgb_3; the image shadow
        // reports the resource id it was created from.
        assertEquals(app.getResources().getIdentifier("widget_lucky_meter_love_bgb_" + today.get("LovePoint").getAsString(), "drawable", app.getPackageName()),
                shadowOf(((android.widget.ImageView) widget.findViewById(R.id.love_icon)).getDrawable()).getCreatedFromResId());
        assertOpensAstro(widget, "5");
    }

    @Test
    public void aOneByFourWidgetShowsFiveDays() throws Exception {
        int id = widgets.createWidget(FortuneWidgetProvider14.class, R.layout.widget14_type1);
        setBirthday(LocalDate.of(1979, 12, 30)); // Capricorn, sign 10

        // The type-3 panel is the choice checked here for the 1x4 widget's five-day view.
        Activity select = configure(FortuneWidgetTypeSelect14Activity.class, id, R.id.type3_panel);
        runService(FortuneWidgetService14.class, started(FortuneWidgetService14.class));
        // widget_point_5 is the last of the five point views, so waiting on it means every day was
        // filled.
        View widget = drawn(id, R.id.widget_point_5);

        // mode=2 with date=0,5 is the five-day query; answers are matched to the widget's point
        // views by their position in the list.
        List<JsonObject> days = astro("ac=10&mode=2&date=0,5");
        assertEquals("やぎ座", text(widget, R.id.widget_astro_text));
        for (int i = 0; i < 5; i++) {
            // Resolves widget_point_1 to widget_point_5 by name, so list entry i is compared with
            // the view whose suffix is i + 1.
            int point = app.getResources().getIdentifier("widget_point_" + (i + 1), "id", app.getPackageName());
            assertEquals(days.get(i).get("TotalPoint").getAsString(), text(widget, point));
        }
        assertOpensAstro(widget, "10");
    }

    @Test
    public void withoutABirthdayTheWidgetAsksForItFirst() throws Exception {
        int id = widgets.createWidget(FortuneWidgetProvider11.class, R.layout.widget11_type1);
        // The configure steps are done by hand here because, with no stored birthday, the select
        // screen must stay open rather than finish as configure() asserts.
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        FortuneWidgetTypeSelect11Activity select = Robolectric.buildActivity(FortuneWidgetTypeSelect11Activity.class, configure).setup().get();
        click(select, R.id.type1_panel);
        click(select, R.id.select_button);

        // Nothing starts until the birth date is given.
        assertEquals(null, started(FortuneWidgetService11.class));
        // Tapping the birthday field opens a DatePickerDialog, read back as the latest dialog from
        // the dialog shadow.
        click(select, R.id.birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 6 is July and the stored date checked below
        // is 1992-07-10.
        picker.updateDate(1992, 6, 10); // 10 July: Cancer, sign 4
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Confirming the date must store it and finish the select screen; only after that is the
        // service found in the started queue.
        assertEquals(LocalDate.of(1992, 7, 10), LegacyPreferenceMigrator.getStoredObject(app, User.class).getBirthday());
        assertTrue(select.isFinishing());
        runService(FortuneWidgetService11.class, started(FortuneWidgetService11.class));
        View widget = drawn(id, R.id.widget_ranking);
        assertEquals("かに座", text(widget, R.id.widget_astro_text));
    }

    @Test
    public void theRotateServiceRefreshesEveryWidget() throws Exception {
        // Two widgets of different sizes check that the rotate service sends each id to the
        // service matching its provider.
        int small = widgets.createWidget(FortuneWidgetProvider11.class, R.layout.widget11_type1);
        int wide = widgets.createWidget(FortuneWidgetProvider14.class, R.layout.widget14_type1);
        setBirthday(LocalDate.of(1990, 3, 25));
        configure(FortuneWidgetTypeSelect11Activity.class, small, R.id.type1_panel);
        configure(FortuneWidgetTypeSelect14Activity.class, wide, R.id.type1_panel);
        // Drops the services the configure steps started, so only the starts made by the rotate
        // service are counted.
        shadowOf(app).clearStartedServices();

        // startCommand(0, 1) runs onStartCommand with no flags and start id 1; the service must
        // stop itself once it has dispatched the updates.
        Service rotate = Robolectric.buildService(FortuneWidgetRotateUpdateService.class).create().startCommand(0, 1).get();
        assertTrue(shadowOf(rotate).isStoppedBySelf());

        List<Intent> started = new ArrayList<>();
        // Only intents carrying a widget id are kept, leaving out any other service start the
        // rotate run makes.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (i.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_ID)) {
                started.add(i);
            }
        }
        // Exactly one start per configured widget.
        assertEquals(2, started.size());
        for (Intent i : started) {
            int id = i.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
            if (id == small) {
                assertEquals(FortuneWidgetService11.class.getName(), i.getComponent().getClassName());
                runService(FortuneWidgetService11.class, i);
                drawn(small, R.id.widget_ranking);
            } else {
                assertEquals(wide, id);
                // The 1x4 service receives the stored type as a string extra under
                // KEY_WIDGET_TYPE; the type-1 panel stored WIDGET14_TYPE1.
                assertEquals(WidgetType.WIDGET14_TYPE1.toString(), i.getStringExtra("KEY_WIDGET_TYPE"));
                runService(FortuneWidgetService14.class, i);
                drawn(wide, R.id.widget_point_5);
            }
        }
    }

    /**
     * Loads the stored User, sets its birthday and saves it back, so select screens and services
     * read the birthday from storage.
     */
    private void setBirthday(LocalDate birthday) {
        User user = LegacyPreferenceMigrator.getStoredObject(app, User.class);
        user.setBirthday(birthday);
        LegacyPreferenceMigrator.saveObject(app, user);
    }

    /** The host's configure step: the select screen for the widget id, a panel, then Select. */
    private static Activity configure(Class<? extends Activity> screen, int widgetId, int panel) {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        click(activity, panel);
        click(activity, R.id.select_button);
        // Finishing shows the screen accepted the choice and, with a birthday stored, did not stop
        // to ask for one.
        assertTrue(activity.isFinishing());
        return activity;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the main-thread work the click posted, such as handler messages and the finish
        // call.
        ShadowLooper.idleMainLooper();
    }

    /** The last start of the given service since the previous look, or null. */
    private Intent started(Class<? extends Service> service) {
        // Reads every queued start and keeps the last one for the class, so earlier starts of it
        // and all other services are removed from the queue too.
        Intent found = null;
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (service.getName().equals(i.getComponent().getClassName())) {
                found = i;
            }
        }
        return found;
    }

    private static void runService(Class<? extends Service> service, Intent intent) {
        // Fails with a message when no start of the service was found.
        assertNotNull("the widget service was started", intent);
        assertEquals(service.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(service, intent).create().startCommand(0, 1);
    }

    /** Waits until the widget's view has a text in the given view, then returns the view. */
    private View drawn(final int widgetId, final int filled) throws InterruptedException {
        // True once the widget has a view, that view contains the given id, and its text is not
        // empty.
        BooleanSupplier done = new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                View v = widgets.getViewFor(widgetId);
                return v != null && v.findViewById(filled) != null && !text(v, filled).isEmpty();
            }
        };
        // Polls up to 100 times with 100 ms sleeps, about ten seconds, so background loads can
        // post their results to the main looper.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertTrue("widget " + widgetId + " drawn", done.getAsBoolean());
        // Read again so the caller gets the view as it stands after the wait.
        return widgets.getViewFor(widgetId);
    }

    private void assertOpensAstro(View widget, String signId) {
        // Clears earlier activity starts so the next one read is the one caused by the tap.
        shadowOf(app).clearNextStartedActivities();
        // main_frame is clicked as the widget's tap area.
        widget.findViewById(R.id.main_frame).performClick();
        ShadowLooper.idleMainLooper();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull("the widget tap opens a screen", open);
        assertEquals(AstroActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(signId, open.getStringExtra("OPEN_PARAM"));
    }

    /**
     * Returns the scheduled alarm whose pending intent targets the rotate service, or null when
     * none is set.
     */
    private ShadowAlarmManager.ScheduledAlarm rotateAlarm() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            if (FortuneWidgetRotateUpdateService.class.getName().equals(i.getComponent().getClassName())) {
                return a;
            }
        }
        return null;
    }

    /** The stand-in's asterisms for a get12astro query, in answer order. */
    private List<JsonObject> astro(String query) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        // Builds the get12astro URL on the local server's port and reads the body as UTF-8.
        try (InputStreamReader in = new InputStreamReader(new URL("http://127.0.0.1:" + server.port()
                + "/cache/FortuneWebService/V4/get12astro?" + query).openStream(), StandardCharsets.UTF_8)) {
            // Each object-valued member of the answer holds an Asterism; other members are
            // skipped, and entries keep the parser's member order.
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonObject()) {
                    out.add(e.getValue().getAsJsonObject().getAsJsonObject("Asterism"));
                }
            }
        }
        return out;
    }

    private static String text(View root, int id) {
        // A missing id or a non-TextView view throws here, which fails the test.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
