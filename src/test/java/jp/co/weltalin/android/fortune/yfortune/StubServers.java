package jp.co.weltalin.android.fortune.yfortune;

import org.robolectric.shadows.ShadowLooper;

/** Starts the stand-in servers of stubs/ and lets the app's background work and main looper run. */
public final class StubServers {

    private StubServers() {
    }

    public static void startAll() {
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
        for (long i = 0; i < millis / 100; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
    }
}
