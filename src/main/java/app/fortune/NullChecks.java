package app.fortune;

import android.support.annotation.Nullable;

public final class NullChecks {
    public static boolean isNull(@Nullable Object value) {
        // Equality with null, delegated to ObjectEquality.
        return ObjectEquality.equals(value, null);
    }

    public static boolean isNotNull(@Nullable Object value) {
        return !isNull(value);
    }
}
