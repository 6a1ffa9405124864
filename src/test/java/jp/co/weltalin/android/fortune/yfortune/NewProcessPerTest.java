package jp.co.weltalin.android.fortune.yfortune;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import app.fortune.BaseApplication;

/**
 * Host glue: a device makes one Application per process, Robolectric makes one per test in the same
 * JVM. Before each test's Application is made, this forgets the previous one, as a new process would.
 */
public class NewProcessPerTest implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            Field instance = BaseApplication.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
