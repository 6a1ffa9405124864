/*
 * Static null tests: isNull compares with null through Objects.equals, and isNotNull negates it.
 */
package app.fortune;

import android.support.annotation.Nullable;

import java.util.Objects;

public final class NullChecks {
    public static boolean isNull(@Nullable Object value) {
        // Equality with null, delegated to Objects.equals.
        return Objects.equals(value, null);
    }

    public static boolean isNotNull(@Nullable Object value) {
        return !isNull(value);
    }
}
