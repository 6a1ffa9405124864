/*
 * Drives the app's push handling under Robolectric against local test servers. Pushes are
 * delivered by broadcasting intents built by receive(); the RemotePushService intent the receiver
 * starts is found with nextService() and run on the test thread, and latestNotification() returns
 * what it posted. A tap is simulated by broadcasting the notification's saved content intent and
 * reading the next started activity. The two alarm tests start AstroPushService and
 * WeeklyPsychologyService directly, and the astro test fetches the same content request again with
 * get() so it can compare the notification with the server's data.
 */
package app.fortune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.StubServers;
import jp.co.weltalin.android.fortune.yfortune.astro12.AstroActivity;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;
import jp.co.weltalin.android.fortune.yfortune.model.Config;
import jp.co.weltalin.android.fortune.yfortune.top.TopActivity;
import stubserver.BeaconServer;
import stubserver.ContentServer;
import stubserver.PushServer;

/**
 * Push (issue 18) through the app: the first launch's topics on the push stand-in, a received push
 * (PushReceiver → RemotePushService → its notification → the tap), and the daily astro push service.
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiveFlowTest {

    /**
     * Set in setUp from Robolectric's application and used as the context for broadcasts, shadows
     * and stored settings in every test.
     */
    private Application app;

    @Before
    public void setUp() {
        StubServers.startAll();
        // Clearing the push server before each test keeps subscriptions from an earlier test out
        // of the maps read below.
        PushServer.start().clear();
        app = RuntimeEnvironment.getApplication();
        // Runs before any test reads Config through getStoredObject or saves it with saveObject.
        LegacyPreferenceMigrator.migrateIfNeeded(app);
    }

    @Test
    public void firstLaunchSubscribesItsTopicsAndAChangedSettingMovesThem() throws Exception {
        // setup() takes the activity through create, start and resume, and that launch is what
        // registers the token and topics checked below.
        Robolectric.buildActivity(TopActivity.class).setup();
        StubServers.settle(4000);

        // The consumer URI serves as the key under which the push server keeps this device's topic
        // states.
        String token = PushPrefs.getConsumerUri(app);
        assertNotNull(token);
        Config config = LegacyPreferenceMigrator.getStoredObject(app, Config.class);
        Map<String, String> held = PushServer.start().subscriptions(token);
        // The value "1" marks a topic as on; the later assertion reads "0" from the same map once
        // the recommend push is off.
        assertEquals("1", held.get(config.getAllTopicId()));
        assertEquals("1", held.get(config.getLoginAstroTopicId()));
        assertTrue(config.getLoginAstroTopicId().startsWith("notlogin_astro"));

        // The recommend push turned off: the next update turns the new topics off on the server.
        config.setRecommendPushEnabled(false);
        // PushTopicManager gets only the context, so the changed flag can reach it only through
        // the saved Config.
        LegacyPreferenceMigrator.saveObject(app, config);
        new PushTopicManager(app).updateAllTopics();
        StubServers.settle(4000);
        // Config is loaded again so that the topic id checked is the one stored after the update.
        config = LegacyPreferenceMigrator.getStoredObject(app, Config.class);
        held = PushServer.start().subscriptions(token);
        assertEquals("0", held.get(config.getAllTopicId()));
    }

    @Test
    public void aReceivedAstroPushShowsANotificationWhoseTapOpensThatSignAndARepeatIsDropped() throws Exception {
        BeaconServer beacons = BeaconServer.start();
        beacons.clear();
        // Popup flag "0" skips the campaign dialog, unlike aPopupPushShowsTheCampaignDialogFirst.
        Intent push = receive("今日の運勢", "{\"12astro\":\"5\"}", "0");
        app.sendBroadcast(push);
        // Idling the main looper runs the receiver, so its startService call is recorded before
        // nextService looks for it.
        ShadowLooper.idleMainLooper();
        Intent service = nextService(RemotePushService.class);
        assertNotNull(service);
        // handleIntent runs the service's work synchronously here, so the notification exists on
        // the next line.
        Robolectric.buildIntentService(RemotePushService.class, service).create().handleIntent();

        Notification shown = latestNotification();
        assertEquals("今日の運勢", shadowOf(shown).getContentText().toString());
        // the tap: the notification's broadcast reaches PushReceiver as pushpf.OPEN
        app.sendBroadcast(shadowOf(shown.contentIntent).getSavedIntent());
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AstroActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("5", opened.getStringExtra("OPEN_PARAM"));
        // the open is logged once, with its type
        for (int i = 0; i < 50 && beacons.received("/log/notification").isEmpty(); i++) {
            Thread.sleep(100);
        }
        StubServers.settle(500);
        assertEquals(1, beacons.received("/log/notification").size());
        assertEquals("12astro", beacons.received("/log/notification").get(0).query.get("type"));

        // the same push again is dropped before any service starts
        app.sendBroadcast(receive("今日の運勢", "{\"12astro\":\"5\"}", "0"));
        ShadowLooper.idleMainLooper();
        // nextService returns null here only if no RemotePushService start was recorded for the
        // repeated push.
        assertNull(nextService(RemotePushService.class));
    }

    @Test
    public void aPushWithAMalformedNumberOrDateOpensNothingAndDoesNotCrash() {
        // The first link has a non-numeric value; the second has a date where the psychology key's
        // value goes.
        String[] links = {"{\"dailypsychology\":\"x\"}", "{\"psychology\":\"2024-03-05\"}"};
        for (String link : links) {
            app.sendBroadcast(receive("今週の心理テスト", link, "0"));
            ShadowLooper.idleMainLooper();
            Robolectric.buildIntentService(RemotePushService.class, nextService(RemotePushService.class)).create().handleIntent();
            Intent tap = shadowOf(latestNotification().contentIntent).getSavedIntent();
            // The tap intent carries the push's link unchanged in its extras.
            assertEquals(link, tap.getStringExtra("link"));
            // Cleared so the assertion below sees only activities started by this tap.
            shadowOf(app).clearNextStartedActivities();

            // the tap reaches PushReceiver, whose payload handling no longer throws
            app.sendBroadcast(tap);
            ShadowLooper.idleMainLooper();
            // The link is passed as the failure message so a failing case names its payload.
            assertNull(link, shadowOf(app).getNextStartedActivity());
        }
    }

    @Test
    public void aPopupPushShowsTheCampaignDialogFirst() {
        app.sendBroadcast(receive("キャンペーン", "{\"webview\":\"http://127.0.0.1/c\"}", "1"));
        ShadowLooper.idleMainLooper();

        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(CampaignActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals("キャンペーン", dialog.getStringExtra("message"));
        // A popup push still starts RemotePushService in addition to the dialog.
        assertNotNull(nextService(RemotePushService.class));
    }

    @Test
    public void theAstroAlarmsServiceNotifiesTheUsersSignsRankFromTheServer() throws Exception {
        Config config = LegacyPreferenceMigrator.getStoredObject(app, Config.class);
        // Sign 3 is expected back as OPEN_PARAM "3" on the notification's content intent.
        config.setAstroPushZodiacSign(ZodiacSign.getEnum(3));
        LegacyPreferenceMigrator.saveObject(app, config);
        ContentServer content = ContentServer.start();
        // Clearing recorded requests means the loop below finds only this service's get12astro
        // call; if there are several, the last one is kept.
        content.clearRequests();

        // startCommand(0, 1) passes flags 0 and start id 1.
        AstroPushService service = Robolectric.buildService(AstroPushService.class).create().startCommand(0, 1).get();
        StubServers.settle(3000);

        String request = null;
        for (String r : content.requests()) {
            if (r.contains("get12astro")) {
                request = r;
            }
        }
        assertNotNull(request);
        JsonObject asterism = null;
        // The ranking is read from the first object-valued entry of the top-level response object,
        // under its Asterism key.
        for (Map.Entry<String, JsonElement> e : get(request).getAsJsonObject().entrySet()) {
            if (e.getValue().isJsonObject()) {
                asterism = e.getValue().getAsJsonObject().getAsJsonObject("Asterism");
                break;
            }
        }
        Notification shown = latestNotification();
        String text = shadowOf(shown).getContentText().toString();
        assertTrue(text, text.contains(app.getString(R.string.push_astro_rank, asterism.get("RankingNumber").getAsString())));
        assertTrue(text, text.startsWith(asterism.get("Kana").getAsString()));
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(AstroActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("3", open.getStringExtra("OPEN_PARAM"));
        // The service has to stop itself once it has notified.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void theWeeklyAlarmsServiceNotifiesThisWeeksTitleAndStops() throws Exception {
        // Started in case it is not running, since the weekly service reads its title from it.
        ContentServer.start();
        WeeklyPsychologyService service = Robolectric.buildService(WeeklyPsychologyService.class).create().startCommand(0, 1).get();
        StubServers.settle(3000);

        Notification shown = latestNotification();
        assertEquals(app.getString(R.string.push_weekly_name), shadowOf(shown).getContentTitle().toString());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    private static Intent receive(String message, String link, String popupFlag) {
        // Builds a push intent in the form the receiver is registered for; setPackage limits
        // delivery to this app.
        Intent intent = new Intent("jp.co.weltalin.pushpf.RECEIVE");
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra("message", message);
        intent.putExtra("link", link);
        intent.putExtra("popup_flag", popupFlag);
        return intent;
    }

    /** The next started service of the given class (the app's start also starts others), or null. */
    private Intent nextService(Class<?> cls) {
        // Each call consumes recorded service starts up to and including the match, so skipped
        // ones are gone for later calls.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (cls.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    /**
     * Takes the last entry as the newest posted notification, and fails the test if none was
     * posted.
     */
    private Notification latestNotification() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        java.util.List<Notification> all = shadowOf(nm).getAllNotifications();
        assertTrue(!all.isEmpty());
        return all.get(all.size() - 1);
    }

    private static JsonElement get(String path) throws Exception {
        // a request as the stand-in keeps it: "GET /path?query"
        String p = path.substring(path.indexOf('/') + 1);
        // The reader decodes the body as UTF-8, and try-with-resources closes the stream after
        // parsing.
        try (InputStreamReader in = new InputStreamReader(
                new URL("http://127.0.0.1:" + ContentServer.start().port() + "/" + p).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in);
        }
    }
}
