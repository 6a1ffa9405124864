// Stand-in for Fabric's time source (io.fabric.sdk.android.services.common.SystemCurrentTimeProvider),
// which the copied DiskCacheCleaner calls Clock; Fabric is not served by Maven Central.
package app.fortune;

public class Clock {
    public long now() {
        return System.currentTimeMillis();
    }
}
