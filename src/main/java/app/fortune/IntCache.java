/*
 * Reads integer settings from the shared settings store by key, returning a default when the key
 * is null or empty.
 */
package app.fortune;

import android.support.annotation.Nullable;
import android.text.TextUtils;

public final class IntCache {
    public static int getIntOrDefault(@Nullable String key, int defaultValue) {
        if (!TextUtils.isEmpty(key)) {
            // Any non-empty key skips the default and returns the stored value cast to Integer and
            // unboxed.
            return (Integer) SettingsStore.getInstance().get(key);
        }
        return defaultValue;
    }

    public static int getInt(@Nullable String key) {
        return getIntOrDefault(key, 0);
    }
}
