package app.fortune;

import android.content.Context;

/**
 * The page-view session: its id is the b-cookie the server set (or the one already stored); start
 * keeps it as the app's session key.
 */
class TrackingSession {

    private static final String PREFS = "yssens_preferences";
    private static final String KEY = "yssens_bcookie";

    /**
     * volatile, so a value set on one thread is visible to readers on others.
     */
    private volatile String id;

    String getId() {
        return id;
    }

    void setId(String id) {
        this.id = id;
    }

    /** Stores the session's id as the app's session key. */
    void start(Context context) {
        // A null id leaves any previously stored key in place.
        if (id != null) {
            // apply writes to disk in the background, but later reads already see the new value.
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, id).apply();
        }
    }

    /** The stored session key (the b-cookie), or null when none was stored yet. */
    static String buildSessionKey(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
    }
}
