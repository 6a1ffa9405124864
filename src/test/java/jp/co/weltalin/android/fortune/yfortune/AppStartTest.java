/*
 * Runs with the manifest's own Application, since there is no @Config here. It checks that the
 * Application is an AppApplication registered as the BaseApplication instance, that PushManager is
 * ready, and which activity the launcher intent names.
 */
package jp.co.weltalin.android.fortune.yfortune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.fortune.AppApplication;
import app.fortune.BaseApplication;
import app.fortune.PushManager;

/** The app's start: the manifest's Application starts its services, and the launcher is the Top screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsItsServicesAndLaunchesTheTopScreen() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof AppApplication);
        assertSame(context, BaseApplication.getInstance());
        // isReady being true shows that the Application's start-up has already initialised
        // PushManager.
        assertTrue(PushManager.getInstance().isReady());
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals("jp.co.weltalin.android.fortune.yfortune.top.TopActivity", launch.getComponent().getClassName());
    }
}
