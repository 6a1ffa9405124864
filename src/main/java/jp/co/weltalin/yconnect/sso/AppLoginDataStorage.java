/*
 * Persists a few login-related values as strings in a private SharedPreferences file. Each value
 * has a fixed key, with load, save and delete wrappers around the generic methods. Times and the
 * launch count are stored as text, so callers must convert them, and a value that was never saved
 * loads as null.
 */
package jp.co.weltalin.yconnect.sso;

import android.content.Context;
import android.content.SharedPreferences;

import jp.co.weltalin.yconnect.core.util.YConnectLogger;

/**
 * 最終ログアウト時刻などのログイン関連データの保存機能を提供します。
 *
 **/
public class AppLoginDataStorage {
    private static final String logTag = AppLoginDataStorage.class.getSimpleName();

    /**
     * Obtained once in the constructor; every method reads or edits this same preferences file.
     */
    private SharedPreferences preferences;
    private String prefsName = "YconnectAppLoginData";

    /**
     * コンストラクタ。
     *
     * @param context AndroidContext
     */
    public AppLoginDataStorage(Context context) {
        // MODE_PRIVATE keeps the file accessible only to this app's UID.
        preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * 指定したキーのデータを削除します。
     *
     * @param key キー
     */
    public void delete(String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        // apply updates memory at once and writes to disk in the background, so a following load
        // already sees the change. Removing a key that is absent has no effect.
        editor.apply();
    }

    /**
     * 最終ログアウト時刻を削除します。
     */
    public void deleteLastLogoutTime() {
        delete("last_logout_time");
    }

    /**
     * ログイン促進ダイアログの最終表示時刻を削除します。
     */
    public void deleteLoginPromotionDialogDisplayTime() {
        delete("login_promotion_dialog_display_time");
    }

    /**
     * 認証情報が未設定の状態での起動回数を削除します。
     */
    public void deleteNumOfLaunchAppLogoutState() {
        delete("num_of_launched_app_with_no_credentials");
    }

    /**
     * 指定したキーの値を返します。
     *
     * @param key キー
     * @return 値（未設定の場合はnull）
     */
    public String load(String key) {
        // The null default tells an unsaved key apart from a saved empty string, which is returned
        // as is.
        String value = preferences.getString(key, null);
        if (value == null) {
            YConnectLogger.info(logTag, "Failed to load " + key + ". value is not saved yet.");
        }

        return value;
    }

    /**
     * 最終ログアウト時刻を返します。
     *
     * @return 時刻（未設定の場合はnull）
     */
    public String loadLastLogoutTime() {
        return load("last_logout_time");
    }

    /**
     * ログイン促進ダイアログの最終表示時刻を返します。
     *
     * @return 時刻（未設定の場合はnull）
     */
    public String loadLoginPromotionDialogDisplayTime() {
        return load("login_promotion_dialog_display_time");
    }

    /**
     * 認証情報が未設定の状態で起動されたアプリ回数を返します。
     *
     * @return 起動されたアプリ回数（未設定の場合はnull）
     */
    public String loadNumOfLaunchAppLogoutState() {
        return load("num_of_launched_app_with_no_credentials");
    }

    /**
     * 指定したキーの値を保存します。
     *
     * @param key キー
     * @param value 値
     */
    public void save(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // Saving a null value through putString removes the key, so a later load returns null.
        editor.apply();
    }

    /**
     * 最終ログアウト時刻を保存します。
     *
     * @param time 時刻
     */
    public void saveLastLogoutTime(String time) {
        save("last_logout_time", time);
    }

    /**
     * ログイン促進ダイアログの最終表示時刻を保存します。
     *
     * @param time 時刻
     */
    public void saveLoginPromotionDialogDisplayTime(String time) {
        save("login_promotion_dialog_display_time", time);
    }

    /**
     * 認証情報が未設定の状態での起動回数を保存します。
     *
     * @param num 起動回数
     */
    public void saveNumOfLaunchAppLogoutState(String num) {
        // The count is stored as the given text without parsing, so any string is accepted.
        save("num_of_launched_app_with_no_credentials", num);
    }
}
