package app.fortune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.StubServers;
import jp.co.weltalin.android.fortune.yfortune.receiver.FortuneInstallReceiver;
import jp.co.weltalin.android.lib.powerconnect.recievers.PowerConnectReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import stubserver.BeaconServer;
import stubserver.ContentServer;

/**
 * Campaign notices (issue 19): the start's download from the content stand-in, the notification
 * queued on power connection, its tap, the dialog and "never again"; and the install referrer.
 * BaseApplication is the Application here: AppApplication does not compile yet (YConnectLoginHelper
 * needs PushTopicManager, which needs model.Config and the screens).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CampaignNoticeTest {

    private Application app;
    private ShadowApplication shadowApp;

    @Before
    public void setUp() throws Exception {
        ContentServer.start();
        app = RuntimeEnvironment.getApplication();
        shadowApp = Shadows.shadowOf(app);
        resetStatics();
    }

    @After
    public void tearDown() throws Exception {
        resetStatics();
        // BaseApplication allows one instance per process; each test gets a new Application.
        set(BaseApplication.class, "instance", null);
    }

    /** PowerConnectTask as the start runs it, then the download service it starts. */
    private void startAndDownload() {
        new PowerConnectTask(app).execute();
        waitFor(() -> CampaignDialogManager.getInstance() != null && peekService("ACTION_CAMPAIGN_DOWNLOAD") != null);
        runService(takeServices("ACTION_CAMPAIGN_DOWNLOAD").get(0));
    }

    @Test
    public void campaignInDateIsNotifiedOnPowerAndItsTapOpensTheDialogWhoseNeverAgainStopsIt() {
        startAndDownload();
        String current = "pc-" + YearMonth.now().format(DateTimeFormatter.ofPattern("uuuuMM"));

        new PowerConnectReceiver().onReceive(app, new Intent(Intent.ACTION_POWER_CONNECTED));
        // Only this month's campaign is queued: last month's is out of date.
        List<Intent> queued = takeServices("ACTION_CAMPAIGN_SHOW_NOTIFICATION");
        assertEquals(1, queued.size());
        assertEquals(current, ((CampaignItem) queued.get(0).getSerializableExtra("key_campaign_data")).campaignId);

        runService(queued.get(0));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = Shadows.shadowOf(nm).getNotification(2);
        assertNotNull(n);
        String title = YearMonth.now().getMonthValue() + "月の開運キャンペーン";
        assertEquals(title, n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // The tap goes to PowerConnectReceiver, which opens the dialog activity.
        Intent tap = Shadows.shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(PowerConnectReceiver.ACTION_POWER_CONNECT_SHOW, tap.getAction());
        new PowerConnectReceiver().onReceive(app, tap);
        Intent open = shadowApp.getNextStartedActivity();
        assertEquals(CampaignDialogActivity.class.getName(), open.getComponent().getClassName());

        CampaignDialogActivity activity = Robolectric.buildActivity(CampaignDialogActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        CampaignDialogFragment dialog = (CampaignDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("tag_campaign_dialog");
        assertNotNull(dialog);
        assertEquals(title, ((TextView) dialog.getDialog().findViewById(R.id.DialogTitle)).getText().toString());

        // Neutral: never show again.
        ((Button) dialog.getDialog().findViewById(R.id.DialogNeutralButton)).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(CampaignPrefs.getInstance().isDontShow(current));
        CampaignItem item = (CampaignItem) open.getSerializableExtra("key_campaign_data");
        CampaignDialogActivity again = Robolectric.buildActivity(CampaignDialogActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("tag_campaign_dialog"));
        assertFalse(CampaignNotifier.showDialog(again, item));
    }

    @Test
    public void aCampaignShownLessThanFiveDaysAgoIsNotQueuedAgain() {
        startAndDownload();
        new PowerConnectReceiver().onReceive(app, new Intent(Intent.ACTION_POWER_CONNECTED));
        runService(takeServices("ACTION_CAMPAIGN_SHOW_NOTIFICATION").get(0));

        new PowerConnectReceiver().onReceive(app, new Intent(Intent.ACTION_POWER_CONNECTED));
        assertTrue(takeServices("ACTION_CAMPAIGN_SHOW_NOTIFICATION").isEmpty());
    }

    @Test
    public void aCampaignListCutOffMidwayLeavesNoFileAndItsLinklessNoticeIsPostedOnceFetchedWhole() throws Exception {
        // The stand-in's campaigns, served here without the notifications' link_url: the first
        // answer breaks off halfway, a conditional request would be answered "not modified".
        JsonObject json = StubServers.contentAnswer("/images/app/android/powerconnect.json").getAsJsonObject();
        for (JsonElement item : json.getAsJsonArray("items")) {
            item.getAsJsonObject().getAsJsonObject("notification").remove("link_url");
        }
        byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
        AtomicInteger answers = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/powerconnect.json", exchange -> {
            if (exchange.getRequestHeaders().containsKey("If-Modified-Since")) {
                exchange.sendResponseHeaders(304, -1);
            } else {
                exchange.sendResponseHeaders(200, 0);
                boolean cut = answers.getAndIncrement() == 0;
                exchange.getResponseBody().write(body, 0, cut ? body.length / 2 : body.length);
                exchange.getResponseBody().flush();
                if (cut) {
                    throw new IllegalStateException("connection dropped"); // closes without the last chunk
                }
            }
            exchange.close();
        });
        server.start();
        try {
            CampaignDialogManager.init(app);
            CampaignDialogManager.getInstance().setJsonUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/powerconnect.json");
            Intent download = new Intent(app, CampaignService.class).setAction("jp.co.weltalin.android.ybackup.services.ACTION_CAMPAIGN_DOWNLOAD");
            runService(download);
            assertFalse(new File(app.getCacheDir(), "campaign.json").exists());
            runService(download);
        } finally {
            server.stop(0);
        }

        new PowerConnectReceiver().onReceive(app, new Intent(Intent.ACTION_POWER_CONNECTED));
        List<Intent> queued = takeServices("ACTION_CAMPAIGN_SHOW_NOTIFICATION");
        assertEquals(1, queued.size());
        runService(queued.get(0));
        Notification n = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2);
        assertNotNull(n);
        assertNull(Shadows.shadowOf(n.contentIntent).getSavedIntent().getData());
    }

    @Test
    public void installReferrerIsReportedEncodedToTheBeaconStandIn() {
        BeaconServer beacons = BeaconServer.start();
        beacons.clear();
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER");
        referrer.putExtra("referrer", "utm_source=google&utm_medium=cpc");
        new FortuneInstallReceiver().onReceive(app, referrer);

        waitFor(() -> !beacons.received().isEmpty());
        String path = beacons.received().get(0).path;
        assertTrue(path, path.contains("/install_referrer/utm_source%3Dgoogle%26utm_medium%3Dcpc/RV=1/"));
    }

    private Intent peekService(String action) {
        for (Intent i : startedServices) {
            if (i.getAction().endsWith(action)) {
                return i;
            }
        }
        Intent i;
        while ((i = shadowApp.getNextStartedService()) != null) {
            startedServices.add(i);
            if (i.getAction().endsWith(action)) {
                return i;
            }
        }
        return null;
    }

    private final List<Intent> startedServices = new ArrayList<>();

    private List<Intent> takeServices(String action) {
        peekService("\u0000");
        List<Intent> found = new ArrayList<>();
        for (Intent i : new ArrayList<>(startedServices)) {
            if (i.getAction().endsWith(action)) {
                found.add(i);
                startedServices.remove(i);
            }
        }
        return found;
    }

    private static void runService(Intent intent) {
        CampaignService service = Robolectric.buildIntentService(CampaignService.class, intent).create().get();
        service.onHandleIntent(intent);
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void resetStatics() throws Exception {
        set(CampaignDialogManager.class, "instance", null);
        set(CampaignPrefs.class, "instance", null);
        CampaignNotifier.setCampaigns(new ArrayList());
    }

    private static void set(Class<?> type, String field, Object value) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }
}
