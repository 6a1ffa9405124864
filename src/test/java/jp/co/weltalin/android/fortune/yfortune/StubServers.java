package jp.co.weltalin.android.fortune.yfortune;

import org.robolectric.Robolectric;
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

    /** Runs background and main-thread work until both have been quiet for a moment (at most ~10 s). */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Robolectric.flushBackgroundThreadScheduler();
            ShadowLooper.idleMainLooper();
            Thread.sleep(200);
        }
        ShadowLooper.idleMainLooper();
    }
}
