// Stand-in for Fabric's activity lifecycle manager (io.fabric.sdk.android.ActivityLifecycleManager and
// its Callbacks), which the copied DiskCacheCleaner calls LifecycleTracker; Fabric is not served by
// Maven Central. Only the calls it makes.
package app.fortune;

import android.app.Activity;

public interface LifecycleTracker {
    void registerCallbacks(LifecycleCallbacks callbacks);

    abstract class LifecycleCallbacks {
        public void onStarted(Activity activity) {
        }
    }
}
