/*
 * Drives the settings screen end to end under Robolectric, with a ContentServer answering the
 * app's content requests and, in one test, a PushServer recording push topic states. Each test
 * either opens ConfigActivity from the Top screen's side menu with launchTop and
 * openConfigFromSideMenu, or builds it directly. It then clicks views, fills dialogs and checks
 * three things: the objects LegacyPreferenceMigrator stores, the texts shown, and the requests or
 * alarms that result. Every click goes through click, which runs the main looper, so posted work
 * has finished before the next assertion. waitFor polls for results that arrive off the main
 * thread.
 */
package jp.co.weltalin.android.fortune.yfortune.config;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.threeten.bp.LocalDate;

import java.util.function.BooleanSupplier;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.DayOfWeek;
import jp.co.weltalin.android.fortune.yfortune.enums.Gender;
import jp.co.weltalin.android.fortune.yfortune.model.Config;
import jp.co.weltalin.android.fortune.yfortune.model.User;
import jp.co.weltalin.android.fortune.yfortune.top.TopActivity;

import app.fortune.LegacyPreferenceMigrator;
import app.fortune.PushManager;
import app.fortune.SensorSettings;
import app.fortune.WeeklyPsychologyService;
import stubserver.ContentServer;
import stubserver.PushServer;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static jp.co.weltalin.android.fortune.yfortune.StubServers.waitFor;

/**
 * The settings screen reached from the Top screen's side menu: profile, push settings, theme and
 * the widget guide, against the content stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigSettingsFlowTest {

    /**
     * Request log shared by the tests and the requested helper; setUp starts a fresh one for each
     * test.
     */
    private ContentServer server;

    @Before
    public void setUp() {
        // Starting the server and clearing its log first means requested only sees requests made
        // by the current test.
        server = ContentServer.start();
        server.clearRequests();
        // The app has been opened once, which stores the profile and settings.
        LegacyPreferenceMigrator.migrateIfNeeded(RuntimeEnvironment.getApplication());
    }

    @Test
    public void birthdayAndGenderSetFromTheSideMenuReachTheTopPanel() throws Exception {
        ActivityController<TopActivity> top = launchTop();
        // Cleared after Top's first load, so a timeline request carrying the new birthday can only
        // come from Top rebuilding after the profile change.
        server.clearRequests();
        ConfigActivity config = openConfigFromSideMenu(top.get());

        click(config, R.id.birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so (1990, 2, 25) is 25 March 1990, which the
        // assertions below expect as LocalDate 1990-03-25 and the query part birth=19900325.
        picker.updateDate(1990, 2, 25);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's listener may post its work, so the looper is run before the gender
        // row is clicked.
        idle();

        click(config, R.id.gender);
        chooseItem(Gender.FEMALE.getLabel());

        // Reads the profile back from storage rather than from the screen, proving the picks were
        // saved and not just displayed.
        User user = LegacyPreferenceMigrator.getStoredObject(config, User.class);
        assertEquals(LocalDate.of(1990, 3, 25), user.getBirthday());
        assertEquals(Gender.FEMALE, user.getGender());
        assertEquals("1990年3月25日", text(config, R.id.birthday_text));
        assertEquals(Gender.FEMALE.getLabel(), text(config, R.id.gender_text));
        // The first birthday turns the morning horoscope push on for the user's sign (Aries).
        Config stored = LegacyPreferenceMigrator.getStoredObject(config, Config.class);
        assertTrue(stored.isAstroPushEnabled());
        assertEquals("おひつじ座", stored.getAstroPushZodiacSign().getLabel());

        // The Top screen rebuilt itself for the new profile: the panel shows the user's sign and
        // the timeline is asked for that birthday and gender.
        config.finish();
        // The same controller still holds the Top activity; the condition waits for three things:
        // the logged-in panel is visible, it has a sign name, and a timeline request with both the
        // birthday and sex=f has been logged.
        final TopActivity again = top.get();
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return again.findViewById(R.id.ll_12_astrology_login).getVisibility() == View.VISIBLE
                        && !text(again, R.id.tv_astrology_name_login).isEmpty()
                        && requested("v1/timeline", "birth=19900325", "sex=f");
            }
        });
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_12_astrology_login).getVisibility());
        String sign = text(again, R.id.tv_astrology_name_login);
        // Either of two spellings of the sign is accepted; the message shows the actual value when
        // it fails.
        assertTrue(sign, sign.equals("おひつじ座") || sign.equals("牡羊座"));
        assertTrue(requested("v1/timeline", "birth=19900325", "sex=f"));
    }

    @Test
    public void aSavedWeeklyPushShowsAgainAndIsScheduled() throws Exception {
        // Built directly, without the Top screen, because this flow only needs the settings
        // screen.
        ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class).setup().get();

        click(config, R.id.psychology);
        CheckBox box = config.findViewById(R.id.notification_checkbox);
        // The notification box is ticked before the day and time are chosen, and the save button
        // must then be enabled.
        box.setChecked(true);
        click(config, R.id.date_text);
        chooseItem(DayOfWeek.FRIDAY.getJpnStyle());
        click(config, R.id.time_text);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 21:30 in 24-hour form, which the menu row and the reopened screen must both show as
        // "21:30".
        time.updateTime(21, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(config.findViewById(R.id.save_button).isEnabled());
        click(config, R.id.save_button);

        // Back on the menu, which shows the new setting.
        assertEquals(0, config.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(text(config, R.id.psychology_text).contains("21:30"));

        // Reopened, the screen shows what was saved.
        click(config, R.id.psychology);
        assertTrue(((CheckBox) config.findViewById(R.id.notification_checkbox)).isChecked());
        assertEquals(DayOfWeek.FRIDAY.getJpnStyle(), text(config, R.id.date_text));
        assertEquals("21:30", text(config, R.id.time_text));

        // Saved again for today at a time already past (00:00): the first push is a week away, not now.
        click(config, R.id.date_text);
        // threeten's getValue numbers days 1 (Monday) to 7 (Sunday); that number is passed to
        // DayOfWeek.getEnum to pick today's row in the day list.
        chooseItem(DayOfWeek.getEnum(LocalDate.now().getDayOfWeek().getValue()).getJpnStyle());
        click(config, R.id.time_text);
        time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 00:00 today has always passed by the time the test runs, so the next occurrence of that
        // day and time is seven days ahead.
        time.updateTime(0, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        click(config, R.id.save_button);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) config.getSystemService(android.content.Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = null;
        // Scans every alarm Robolectric recorded; the last one whose pending intent targets
        // WeeklyPsychologyService is kept.
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            if (WeeklyPsychologyService.class.getName().equals(i.getComponent().getClassName())) {
                alarm = a;
            }
        }
        assertNotNull("the weekly push alarm", alarm);
        // A repeating interval of seven days in milliseconds, from the platform's one-day
        // constant.
        assertEquals(AlarmManager.INTERVAL_DAY * 7, alarm.getIntervalMs());
        // A trigger later than now shows the alarm was not set for the already passed 00:00 today.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
    }

    @Test
    public void turningTheRecommendPushOnSwitchesItsTopicsOn() throws Exception {
        final PushServer push = PushServer.start();
        push.clear();
        // "token-config" is the key under which PushServer's subscriptions are read below; Play
        // services is set to report success.
        GoogleCloudMessaging.setToken("token-config");
        GooglePlayServicesUtil.setStatus(ConnectionResult.SUCCESS);
        android.content.Context app = RuntimeEnvironment.getApplication();
        SensorSettings settings = new SensorSettings();
        // The push settings take their ids from the app's string resources; FIRST is the start
        // mode given to init.
        settings.accessKey = app.getString(R.string.app_push_prod_id);
        settings.userId = app.getString(R.string.google_sender_id);
        settings.authType = SensorSettings.AuthType.OTHER_AUTH;
        settings.deviceId = app.getString(R.string.yjdn_app_id);
        settings.mode = SensorSettings.StartMode.FIRST;
        PushManager.getInstance().init(app, settings);
        // The device holds a topic that is switched off.
        PushManager.getInstance().setTopicState(new java.util.HashSet<>(java.util.Arrays.asList("all_01")), false, e -> { });
        // The server stores topic states as the strings "0" and "1"; the test waits for "0" before
        // opening settings.
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return "0".equals(push.subscriptions("token-config").get("all_01"));
            }
        });

        ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        click(config, R.id.recommend);
        ((CheckBox) config.findViewById(R.id.notification_checkbox)).setChecked(true);
        click(config, R.id.save_button);
        // Saving with the box ticked must turn the same topic back to "1" on the server.
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return "1".equals(push.subscriptions("token-config").get("all_01"));
            }
        });

        assertTrue(LegacyPreferenceMigrator.getStoredObject(config, Config.class).isRecommendPushEnabled());
        assertEquals("1", push.subscriptions("token-config").get("all_01"));
        assertEquals(config.getString(R.string.config_notification_on_label), text(config, R.id.recommend_text));
        // Clears the token set at the start of this test.
        GoogleCloudMessaging.setToken(null);
    }

    @Test
    public void choosingADownloadedThemeRecreatesTopInIt() throws Exception {
        ActivityController<TopActivity> top = launchTop();
        TopActivity before = top.get();
        ConfigActivity config = openConfigFromSideMenu(before);

        click(config, R.id.theme);
        // The theme list fills from downloaded data, so the test waits for a child with id 0 and
        // takes it as the first theme row.
        final RadioGroup list = config.findViewById(R.id.theme_list);
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return list.findViewById(0) != null;
            }
        });
        RadioButton first = list.findViewById(0);
        first.setChecked(true);
        click(config, R.id.select_button);
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // The choice is saved off the main thread, so the test polls storage until a theme
                // is stored.
                return LegacyPreferenceMigrator.getStoredObject(RuntimeEnvironment.getApplication(), Config.class).getTheme() != null;
            }
        });

        Config stored = LegacyPreferenceMigrator.getStoredObject(config, Config.class);
        assertEquals(first.getText().toString(), stored.getThemeHeader().getName());
        // Picking a theme both saves it and finishes the settings screen.
        assertTrue(config.isFinishing());

        TopActivity after = top.get();
        // A different instance from the controller means Top was recreated rather than updated in
        // place.
        assertNotSame(before, after);
        // The header background is cast to ColorDrawable, so it must be a plain colour; that
        // colour must equal the stored top-bar colour string parsed by the platform's
        // Color.parseColor.
        int header = ((ColorDrawable) after.findViewById(R.id.header).getBackground()).getColor();
        assertEquals(android.graphics.Color.parseColor(stored.getTheme().getAllTopbarBackgroundColor()), header);
    }

    @Test
    public void theWidgetGuidePagesThroughFiveSteps() throws Exception {
        ActivityController<ConfigActivity> controller = Robolectric.buildActivity(ConfigActivity.class).setup();
        ConfigActivity config = controller.get();
        // The header title switches from the settings title to the guide title and back, which
        // marks whether the guide is open.
        assertEquals(config.getString(R.string.config_title_label), text(config, R.id.hd_title_text));
        click(config, R.id.confirmation);
        assertEquals(config.getString(R.string.tutorial_label), text(config, R.id.hd_title_text));

        ViewPager pager = config.findViewById(R.id.view_pager);
        String[] steps = config.getResources().getStringArray(R.array.tutorial_text_array);
        // Exactly five pages; the loop below walks pages 1 to 4 and checks that each page's step
        // text matches the same index in tutorial_text_array.
        assertEquals(5, pager.getAdapter().getCount());
        // The first page shows the first entry of each value the later pages take.
        assertEquals(config.getResources().getStringArray(R.array.step_no_array)[0], text(config, R.id.step_no_text));
        assertEquals(steps[0], text(config, R.id.step_text));
        assertEquals(config.getResources().getStringArray(R.array.tutorial_prev_text)[0], text(config, R.id.prev_button));
        assertEquals(config.getResources().getStringArray(R.array.tutorial_next_text)[0], text(config, R.id.next_button));
        for (int page = 1; page < 5; page++) {
            click(config, R.id.next_button);
            if (page == 2) {
                // Leaving and coming back mid-guide keeps the page and its text.
                controller.pause().resume();
                idle();
            }
            assertEquals(page, pager.getCurrentItem());
            assertEquals(steps[page], text(config, R.id.step_text));
        }
        // Only after reaching page 4 (the fifth) is the finish text expected to be visible.
        assertEquals(View.VISIBLE, config.findViewById(R.id.tutorial_finish_text).getVisibility());

        // Next on the last page closes the guide.
        click(config, R.id.next_button);
        assertEquals(0, config.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(config.getString(R.string.config_title_label), text(config, R.id.hd_title_text));
    }

    @Test
    public void aBirthdayInTheFutureIsRefused() throws Exception {
        // The "/birthday" PATH extra makes the screen open the date picker at once, as the next
        // assertion requires.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfigActivity.class).putExtra("PATH", "/birthday");
        ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class, intent).setup().get();

        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // getMonthValue is 1-based and the picker's month is 0-based, hence the minus one.
        picker.updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(config.getString(R.string.birthday_requires_past), ShadowToast.getTextOfLatestToast());
        // Refusing the date leaves no birthday stored, and the horoscope push stays off because it
        // is only turned on by a first valid birthday.
        assertNull(LegacyPreferenceMigrator.getStoredObject(config, User.class).getBirthday());
        assertFalse(LegacyPreferenceMigrator.getStoredObject(config, Config.class).isAstroPushEnabled());
        assertEquals(config.getString(R.string.config_not_set_label), text(config, R.id.birthday_text));
    }

    /**
     * Launches Top and waits until the ranking text is no longer empty, the sign that its first
     * content load has been shown.
     */
    private ActivityController<TopActivity> launchTop() throws InterruptedException {
        ActivityController<TopActivity> controller = Robolectric.buildActivity(TopActivity.class).setup();
        final TopActivity activity = controller.get();
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return !text(activity, R.id.tv_top_ranking_center_not_login).isEmpty();
            }
        });
        // The first launch asks for the birthday; that dialog is not part of these flows.
        Dialog appeal = ShadowDialog.getLatestDialog();
        if (appeal != null) {
            appeal.dismiss();
        }
        return controller;
    }

    /**
     * Robolectric records the intent instead of starting the activity; building ConfigActivity
     * from that intent keeps any extras the menu adds.
     */
    private static ConfigActivity openConfigFromSideMenu(TopActivity top) {
        top.findViewById(R.id.menu_config).performClick();
        idle();
        Intent next = shadowOf(top).getNextStartedActivity();
        assertEquals(ConfigActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ConfigActivity.class, next).setup().get();
    }

    private static void click(ConfigActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Picks the row with the given label in the latest list dialog. */
    private static void chooseItem(String label) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        for (int i = 0; i < items.getCount(); i++) {
            if (label.equals(items.getItemAtPosition(i))) {
                // The click uses a null view and passes the row index as both position and id.
                items.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * True when one logged request contains the path and every given part; with no parts, any
     * request containing the path is enough.
     */
    private boolean requested(String path, String... parts) {
        for (String r : server.requests()) {
            boolean all = r.contains(path);
            for (String p : parts) {
                all &= r.contains(p);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }
}
