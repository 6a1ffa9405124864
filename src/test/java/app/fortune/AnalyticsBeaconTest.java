package app.fortune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import stubserver.BeaconServer;

/** Analytics (issue 20): page views and tracked taps reach the beacon stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsBeaconTest {

    private BeaconServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = BeaconServer.start();
        server.clear();
        context = RuntimeEnvironment.getApplication();
        resetStatics();
    }

    @After
    public void tearDown() throws Exception {
        Object store = SensorEngine.getInstance().getStore();
        if (store != null) {
            ((EventBuffer) store).cleanup();
        }
        resetStatics();
    }

    /** The same settings AnalyticsTracker.init gives the sensor, with a numeric app space id. */
    private void startSensor() {
        Properties properties = new Properties();
        properties.setProperty("CONFIG_KEY_FLUSH_FREQUENCY_SECONDS", "0");
        properties.setProperty("CONFIG_KEY_YQL_SERVER_PRODUCTION", "production");
        properties.setProperty("CONFIG_KEY_APP_SPACEID", "2080370568");
        properties.setProperty("CONFIG_KEY_COMPRESSION", Integer.toString(9));
        assertTrue(YSmartSensor.getInstance().start2(context, properties));
        YSmartSensor.getInstance().setBatchParam2("service", "fortune");
        YSmartSensor.getInstance().setBatchParam2("opttype", "smartphone");
        waitFor(() -> SensorEngine.getInstance().getStore() != null);
    }

    @Test
    public void pageViewIsSentWithItsPageAndTheBcookieIsKeptForTheNext() {
        final PvRequestClient client = new PvRequestClient(context);
        final String[] synced = new String[1];
        client.setPvRequestListener(new CookieListener() {
            @Override
            public void onSyncNeeded() {
                client.startBcookieSync();
            }

            @Override
            public void onCookie(CookieCopy cookie) {
                synced[0] = cookie.getValue();
            }

            @Override
            public void onDone() {
            }
        });
        client.sendPvRequest("2080370568", null);
        ShadowLooper.idleMainLooper();
        waitFor(() -> server.received("/pv").size() == 1 && synced[0] != null);

        BeaconServer.Beacon pv = server.received("/pv").get(0);
        assertEquals("20259", pv.query.get("s"));
        assertEquals("pv", pv.query.get("t"));
        assertEquals("2080370568", pv.query.get("sec"));
        assertNull(pv.cookie);
        waitFor(() -> synced[0].equals(TrackingSession.buildSessionKey(context)));

        // The next page view carries the kept b-cookie and gets no new one.
        server.clear();
        client.sendPvRequest("top", null);
        ShadowLooper.idleMainLooper();
        waitFor(() -> server.received("/pv").size() == 1);
        assertEquals(synced[0], server.received("/pv").get(0).cookie);
    }

    @Test
    public void trackedTapIsBufferedInSqliteAndFlushedAsOneBatch() {
        startSensor();
        // The install event goes out first, once per install.
        waitFor(() -> !server.received("/sens").isEmpty());
        assertEquals("install", server.received("/sens").get(0).json().getAsJsonArray("events")
                .get(0).getAsJsonObject().getAsJsonObject("pp").get("_E").getAsString());
        new SensBeaconer(context, "", "2080370568").clickBeacon("", "menu", "setting");

        waitFor(() -> clickBatch() != null);
        JsonObject batch = clickBatch();
        assertEquals("fortune", batch.getAsJsonObject("bp").get("service").getAsString());
        JsonObject click = findType(batch.getAsJsonArray("events"), "cl");
        assertEquals("2080370568", click.get("s").getAsString());
        assertEquals("menu", click.getAsJsonObject("ci").get("sec").getAsString());
        assertEquals("setting", click.getAsJsonObject("ci").get("slk").getAsString());
        assertEquals("1", click.getAsJsonObject("ci").get("_p").getAsString());
        // Sent rows are deleted from the buffer.
        SqliteEventBuffer store = (SqliteEventBuffer) SensorEngine.getInstance().getStore();
        waitFor(() -> store.getRowCount() == 0);
    }

    @Test
    public void offlineTapStaysInTheBufferUnsent() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        startSensor();
        new SensBeaconer(context, "", "2080370568").clickBeacon("", "menu", "setting");

        SqliteEventBuffer store = (SqliteEventBuffer) SensorEngine.getInstance().getStore();
        waitFor(() -> store.getRowCount() >= 1);
        Thread.sleep(1500);
        assertTrue(server.received("/sens").isEmpty());
        assertTrue(store.getRowCount() >= 1);
    }

    /** The first batch the server received that holds a click event. */
    private JsonObject clickBatch() {
        for (BeaconServer.Beacon b : server.received("/sens")) {
            if (findType(b.json().getAsJsonArray("events"), "cl") != null) {
                return b.json();
            }
        }
        return null;
    }

    private static JsonObject findType(JsonArray events, String type) {
        for (int i = 0; i < events.size(); i++) {
            JsonObject e = events.get(i).getAsJsonObject();
            if (type.equals(e.get("t").getAsString())) {
                return e;
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void resetStatics() throws Exception {
        YSmartSensor.instance = null;
        SensorEngine.instance = null;
        set(YSmartSensor.class, "core", null);
        set(Tracker.class, "instance", null);
        set(SendGate.class, "instance", null);
        SendGate.setSending(false);
    }

    private static void set(Class<?> type, String field, Object value) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }
}
