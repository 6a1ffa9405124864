// Stand-in for Fabric's value loader (io.fabric.sdk.android.services.cache.ValueLoader), which the
// copied InstallerPackageResolver calls ContextCallable; Fabric is not served by Maven Central.
package app.fortune;

import android.content.Context;

public interface ContextCallable<T> {
    T call(Context context) throws Exception;
}
