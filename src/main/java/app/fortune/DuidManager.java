package app.fortune;

import android.content.Context;

import java.util.UUID;

/**
 * Makes sure the device has a DUID: generated once and kept by DeviceIdStore.
 */
class DuidManager {

    private final DeviceIdStore store;

    DuidManager(Context context) {
        store = new DeviceIdStore(context);
    }

    void ensureDuid() {
        if (!SensorUtil.isNonEmpty(store.getDuid())) {
            // Stored with the creation time in whole seconds since the epoch.
            store.saveDuid(UUID.randomUUID().toString(), System.currentTimeMillis() / 1000);
        }
    }
}
