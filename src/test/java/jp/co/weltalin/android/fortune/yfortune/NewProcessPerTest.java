package jp.co.weltalin.android.fortune.yfortune;

import android.support.v4.content.FileProvider;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.Map;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import app.fortune.BaseApplication;

/**
 * Host glue: a device makes one Application per process, Robolectric makes one per test in the same
 * JVM. Before each test's Application is made, this forgets the previous one, the event bus that the
 * previous test's screens stayed registered on, Glide and its old context, ButterKnife's click
 * debounce left shut by a last click, the FileProvider roots of the previous test's folders and the
 * SDK singletons below, as a new process would.
 */
public class NewProcessPerTest implements TestEnvironmentLifecyclePlugin {

    /**
     * Runs before each test's Application is created, so its onCreate sets these fields again from
     * scratch.
     */
    @Override
    public void onSetupApplicationState() {
        try {
            forget(BaseApplication.class, "instance");
            forget(EventBus.class, "defaultInstance");
            forget(Glide.class, "glide");
            // Setting true reopens the static debounce gate a last click left shut.
            Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicksEnabled.setAccessible(true);
            clicksEnabled.set(null, true);
            // sCache keeps roots built from the previous test's folders; cleared so the next
            // getUriForFile builds them again.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            // The analytics and login singletons hold the previous Application's context, store and
            // state (SendGate's static sending flag included).
            forget(app.fortune.YSmartSensor.class, "instance");
            forget(app.fortune.YSmartSensor.class, "core");
            forget(Class.forName("app.fortune.SensorEngine"), "instance");
            forget(app.fortune.Tracker.class, "instance");
            forget(Class.forName("app.fortune.SendGate"), "instance");
            // Reset to false, or the new instance would find a send still in flight.
            Field sending = Class.forName("app.fortune.SendGate").getDeclaredField("sending");
            sending.setAccessible(true);
            sending.set(null, false);
            forget(jp.co.weltalin.yconnect.YJLoginManager.class, "instance");
            forget(jp.co.weltalin.yconnect.data.DataManager.class, "instance");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Static fields only: the null receiver is ignored for them.
     */
    private static void forget(Class<?> owner, String staticField) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(staticField);
        field.setAccessible(true);
        field.set(null, null);
    }
}
