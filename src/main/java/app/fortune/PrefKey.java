/*
 * Enum of preference keys, each storing its value as a Base64-encoded string in one private
 * SharedPreferences file. set turns a non-null value into its toString form, encodes it and writes
 * it with apply. get and the typed readers decode the stored string again, yielding null when
 * nothing is stored or decoding fails.
 */
package app.fortune;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.util.Base64;

public enum PrefKey {

    IS_TOP_REFRESH_CONTENT("pref_top_refresh_content");

    private static final String FILE_NAME = "YFortune_Pref";
    private final String mKey;

    PrefKey(String key) {
        this.mKey = key;
    }

    /**
     * SharedPreferencesを取得する.
     */
    private SharedPreferences preferences() {
        // Fetched again on every access from the application context, so BaseApplication must
        // already hold its instance.
        return BaseApplication.getInstance().getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * SharedPreferencesのEditorを取得する.
     */
    private SharedPreferences.Editor editor() {
        return preferences().edit();
    }

    /**
     * Base64エンコード(NULLセーフ).
     *
     * @param text エンコードする文字列
     * @return エンコード後の文字列
     */
    private String encode(String text) {
        if (!NullChecks.isNotNull(text)) {
            return null;
        }
        final byte[] encodeByte = text.getBytes();
        // getBytes uses the platform default charset, and Base64.DEFAULT inserts line breaks,
        // which decode accepts.
        return Base64.encodeToString(encodeByte, Base64.DEFAULT);
    }

    /**
     * Base64デコード(NULLセーフ).
     *
     * @param text デコードする文字列
     * @return デコード後の文字列
     */
    private String decode(String text) {
        try {
            return NullChecks.isNotNull(text) ? new String(Base64.decode(text, Base64.DEFAULT)) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String getString(final String key) {
        final SharedPreferences preferences = preferences();
        return preferences.getString(key, null);
    }

    private void putString(final String key, final String value) {
        final SharedPreferences.Editor editor = editor();
        editor.putString(key, value);
        editor.apply();
    }

    public void remove() {
        final SharedPreferences.Editor editor = editor();
        editor.remove(mKey);
        editor.apply();
    }

    public Object get() {
        return decode(getString(mKey));
    }

    public String getString() {
        return (String) get();
    }

    public boolean getBoolean() {
        // A missing value reads as false, as does any stored text other than "true" in any letter
        // case.
        return NullChecks.isNotNull(getString()) ? Boolean.valueOf(getString()) : false;
    }

    public int getInt(int defaultValue) {
        // With nothing stored, getString is null, and the result is handed to IntCache along with
        // the default.
        return IntCache.getIntOrDefault(getString(), defaultValue);
    }

    public void set(@NonNull Object val) {
        // Null is rejected before encoding, so a stored entry is never built from null, and remove
        // is the way to clear a key.
        Assertions.check(NullChecks.isNotNull(val));
        putString(mKey, encode(val.toString()));
    }

}
