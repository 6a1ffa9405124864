// Stand-in for Fabric's in-memory value cache (io.fabric.sdk.android.services.cache.MemoryValueCache),
// which the copied InstallerPackageResolver calls ValueCache; Fabric is not served by Maven Central.
// The first value loaded is kept and given back from then on.
package app.fortune;

import android.content.Context;

public class ValueCache<T> {
    private T value;

    public synchronized T get(Context context, ContextCallable<T> loader) throws Exception {
        if (value == null) {
            value = loader.call(context);
        }
        return value;
    }
}
