package jp.co.weltalin.android.fortune.yfortune;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowLooper;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubserver.ContentServer;

import static org.junit.Assert.assertNotNull;

/**
 * Starts the stand-in servers of stubs/, lets the app's background work and main looper run, and
 * reads what the content stand-in was asked and answers.
 */
public final class StubServers {

    private StubServers() {
    }

    public static void startAll() {
        // requested, lastRequest and contentAnswer reach the content server through start() as
        // well, and read its requests log and port from what it returns.
        stubserver.ContentServer.start();
        stubserver.SignInServer.start();
        stubserver.PushServer.start();
        stubserver.BeaconServer.start();
    }

    /** Lets background threads and the main looper run for about five seconds. */
    public static void settle() throws InterruptedException {
        settle(5000);
    }

    /** Lets background threads and the main looper run for about the given time. */
    public static void settle(long millis) throws InterruptedException {
        // Runs millis / 100 rounds of 100 ms. For example, 5000 gives 50 rounds and 1000 gives 10.
        // A remainder under 100 ms is dropped, and below 100 only the final idle runs.
        for (long i = 0; i < millis / 100; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        // A last idle after the final sleep runs whatever the background threads posted during it.
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper while the Rx io threads and the stand-ins answer, for at most ~10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 100 checks 100 ms apart. It returns without failing when the condition stays
        // false, so callers assert afterwards.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Whether a request that the content stand-in logged contains the part. */
    public static boolean requested(String part) {
        // Matching is by substring, so a short part can also match unrelated requests.
        for (String r : ContentServer.start().requests()) {
            if (r.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** The path and query of the last request to the content stand-in that contains the part. */
    public static String lastRequest(String part) {
        String last = null;
        for (String r : ContentServer.start().requests()) {
            if (r.contains(part)) {
                last = r;
            }
        }
        assertNotNull("requested " + part, last);
        // Keeps everything from the first '/', the path and query. When nothing matched,
        // assertNotNull fails before this line.
        return last.substring(last.indexOf('/'));
    }

    /** The content stand-in's JSON answer to a path ("/cache/v1/...?..."). */
    public static JsonElement contentAnswer(String path) throws Exception {
        try (InputStreamReader in = new InputStreamReader(
                new URL("http://127.0.0.1:" + ContentServer.start().port() + path).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in);
        }
    }
}
