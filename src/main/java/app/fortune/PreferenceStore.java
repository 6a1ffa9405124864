/*
 * Thin wrapper over one private SharedPreferences file named at construction. Its typed getters
 * return the given default when a key is absent, and each setter saves one value.
 */
package app.fortune;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preference Manager
 */
public class PreferenceStore {

    private final SharedPreferences preferences;
    private final Context context;

    public PreferenceStore(Context context, String pref) {
        preferences = context.getSharedPreferences(pref, Context.MODE_PRIVATE);
        this.context = context;
    }

    public String getString (String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putLong (String key, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        // apply writes asynchronously: an immediate read sees the new value in memory, but a crash
        // before the disk write can lose it.
        editor.apply();
    }

    public void putBoolean (String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void putString (String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public boolean getBoolean (String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public long getLong (String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }
}
