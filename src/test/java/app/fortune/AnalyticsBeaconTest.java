/*
 * Robolectric test that launches TopActivity, lets the app send analytics to a local beacon server
 * and inspects what that server received. Before each test the stub servers start, the beacon log
 * is cleared and TopActivity's static appId field is swapped by reflection for a numeric id, which
 * tearDown restores. Beacons arrive asynchronously, so each assertion first polls with waitFor
 * while running the main looper. One test checks the page-view beacon and view event. The other
 * taps a menu item and checks its click event and that the SQLite buffer empties.
 */
package app.fortune;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.StubServers;
import jp.co.weltalin.android.fortune.yfortune.top.TopActivity;
import stubserver.BeaconServer;

/**
 * Analytics (issue 20) through the app's own path: AppApplication starts the sensor, TopActivity's
 * AnalyticsTracker sends its page view and the side menu's taps, against the beacon stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsBeaconTest {

    /** TopActivity's space id is the maker's placeholder; a beacon needs a numeric one. */
    private static final String SPACE_ID = "2080370568";

    private BeaconServer server;
    private String placeholderId;

    @Before
    public void setUp() throws Exception {
        StubServers.startAll();
        server = BeaconServer.start();
        // Clearing means only beacons sent during this test can match.
        server.clear();
        // Saved so tearDown can restore it. The field is static, so a leftover value would carry
        // into later tests.
        placeholderId = (String) appId().get(null);
        appId().set(null, SPACE_ID);
    }

    @After
    public void tearDown() throws Exception {
        appId().set(null, placeholderId);
    }

    @Test
    public void openingTopSendsItsPageViewWithItsPageParameters() {
        Robolectric.buildActivity(TopActivity.class).setup();

        // Waits for both the /pv beacon and the /sens view event, because they travel on separate
        // paths and may arrive in either order.
        waitFor(() -> beacon("/pv", "t", "pv") != null && viewEvent() != null);
        BeaconServer.Beacon pv = beacon("/pv", "t", "pv");
        assertEquals(SPACE_ID, pv.query.get("sec"));
        assertEquals("20259", pv.query.get("s"));

        JsonObject view = viewEvent();
        assertEquals(SPACE_ID, view.get("s").getAsString());
        assertEquals("top", view.getAsJsonObject("pp").get("pagetype").getAsString());
        assertEquals("logout", view.getAsJsonObject("pp").get("status").getAsString());
    }

    @Test
    public void aTappedMenuItemIsBufferedInSqliteAndFlushed() {
        TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        // Waiting for the view event first keeps it from being mixed up with the click that
        // follows.
        waitFor(() -> viewEvent() != null);
        // The click goes through the menu's own handler, which is expected to send a cl event
        // tagged with slk "setting".
        top.findViewById(R.id.menu_config).performClick();

        waitFor(() -> clickEvent("setting") != null);
        JsonObject click = clickEvent("setting");
        assertEquals(SPACE_ID, click.get("s").getAsString());
        assertEquals("menu", click.getAsJsonObject("ci").get("sec").getAsString());
        // Sent rows are deleted from the buffer.
        SqliteEventBuffer store = (SqliteEventBuffer) SensorEngine.getInstance().getStore();
        // A row count of zero shows that sent events were deleted. It is polled because the flush
        // runs asynchronously.
        waitFor(() -> store.getRowCount() == 0);
    }

    private static Field appId() throws Exception {
        // getDeclaredField finds only fields declared on TopActivity itself. get(null) and
        // set(null) work because the field is static.
        Field f = TopActivity.class.getDeclaredField("appId");
        f.setAccessible(true);
        return f;
    }

    private BeaconServer.Beacon beacon(String path, String key, String value) {
        // Returns the first beacon on the path whose query parameter key equals value, or null.
        for (BeaconServer.Beacon b : server.received(path)) {
            if (value.equals(b.query.get(key))) {
                return b;
            }
        }
        return null;
    }

    /** The first event of the given type in the batches the server received. */
    private JsonObject event(String type, String key, String value) {
        for (BeaconServer.Beacon b : server.received("/sens")) {
            JsonArray events = b.json().getAsJsonArray("events");
            for (int i = 0; i < events.size(); i++) {
                JsonObject e = events.get(i).getAsJsonObject();
                // && binds tighter than ||, so when a key is given, both key and value must appear
                // somewhere in the event's JSON text. This is a substring search over the whole
                // event, not a check of one field.
                if (type.equals(e.get("t").getAsString()) && (key == null || e.toString().contains(key)
                        && e.toString().contains(value))) {
                    return e;
                }
            }
        }
        return null;
    }

    private JsonObject viewEvent() {
        return event("lv", "pagetype", "top");
    }

    private JsonObject clickEvent(String link) {
        return event("cl", "slk", link);
    }

    private static void waitFor(BooleanSupplier condition) {
        // Allows 15 seconds in total. Each round runs pending main-looper tasks so posted work can
        // proceed, then sleeps 50 ms.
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
}
