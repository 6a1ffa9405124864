/*
 * Declares access to shared preferences, an editor, and committing that editor's changes.
 */
package app.fortune;

import android.content.SharedPreferences;

public interface PrefsAccessor {
    SharedPreferences getPreferences();
    SharedPreferences.Editor edit();
    boolean commit(SharedPreferences.Editor editor);
}
