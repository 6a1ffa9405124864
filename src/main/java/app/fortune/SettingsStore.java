package app.fortune;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide cache of the int values of stored setting texts, keyed by the text.
 */
public final class SettingsStore {
    private static final SettingsStore INSTANCE = new SettingsStore();
    private final Map<String, Integer> values = new ConcurrentHashMap<>();

    public static SettingsStore getInstance() {
        return INSTANCE;
    }

    /**
     * Parses on first use, then caches. A key that is not a decimal int throws
     * NumberFormatException every time and is never cached.
     */
    public Object get(String key) {
        Integer value = values.get(key);
        if (value == null) {
            value = Integer.valueOf(key);
            values.put(key, value);
        }
        return value;
    }
}
