/*
 * Keeps one account's tokens and related strings in a private SharedPreferences file named after
 * its YID, so deleteAll wipes only that account. The access token, expiration and refresh token
 * are written and removed together. The ID token lives either in the split form, with ciphertext
 * and IV under two keys, or in the single-string form. migrate0to1 writes the split form and
 * migrate1to2 reads it, turns it into the single string and removes the split keys. migrate3to4
 * clears the whole file.
 */
package jp.co.weltalin.yconnect.data.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import jp.co.weltalin.yconnect.core.oauth2.BearerToken;

/**
 * YIDごとの情報を処理する
 * <p/>
 * 対象となるデータ(いずれも暗号化済みの文字列を受け取って保存する)
 * <li>アクセストークン(有効期限, リフレッシュトークン)</li>
 * <li>IDトークン</li>
 * <li>ユーザー情報</li>
 * <li>ログインCookie</li>
 */
public class AccountSecretStorage extends AbstractSecretStorage {

    private static final String ACCESS_TOKEN = "access_token";
    private static final String EXPIRATION = "expiration";
    private static final String REFRESH_TOKEN = "refresh_token";
    private static final String ID_TOKEN = "id_token";
    private static final String ID_TOKEN_IV = "id_token_iv";
    private static final String ID_TOKEN_STRING = "id_token_string";
    private static final String USER_INFO = "user_info";
    private static final String YAHOO_COOKIE = "yahoo_cookie";
    private static final String USER_ID = "user_id";
    private static final String USER_ID_IV = "user_id_iv";

    public AccountSecretStorage(@NonNull Context context, @NonNull String yid) {
        // MODE_PRIVATE keeps the file to this app, and the YID goes into the file name unchanged,
        // so two YIDs never share keys.
        preferences = context.getSharedPreferences("YConnectSecretAccount_" + yid, Context.MODE_PRIVATE);
    }

    public void saveAccessToken(@NonNull BearerToken token) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(ACCESS_TOKEN, token.getAccessToken());
        editor.putLong(EXPIRATION, token.getExpiration());
        // Removing the key when there is no refresh token stops an older refresh token from
        // staying paired with the new access token.
        if (token.getRefreshToken() != null) {
            editor.putString(REFRESH_TOKEN, token.getRefreshToken());
        } else {
            editor.remove(REFRESH_TOKEN);
        }
        editor.apply();
    }

    @Nullable
    public BearerToken loadAccessToken() {
        String accessToken = preferences.getString(ACCESS_TOKEN, null);
        // Only the access token decides whether a token exists. A missing expiration reads as 0
        // and a missing refresh token as null.
        if (accessToken == null) {
            return null;
        }
        return new BearerToken(accessToken, preferences.getLong(EXPIRATION, 0),
                preferences.getString(REFRESH_TOKEN, null));
    }

    public void deleteAccessToken() {
        preferences.edit().remove(ACCESS_TOKEN).remove(EXPIRATION).remove(REFRESH_TOKEN).apply();
    }

    public void saveIdTokenString(@NonNull String idTokenString) {
        preferences.edit().putString(ID_TOKEN_STRING, idTokenString).apply();
    }

    @Nullable
    public String loadIdTokenString() {
        return preferences.getString(ID_TOKEN_STRING, null);
    }

    /** 旧形式(暗号文とivを別々に保存)のIDトークンを削除する */
    public void deleteIdToken() {
        // The single-string key is left alone; deleteIdTokenString removes that one.
        preferences.edit().remove(ID_TOKEN).remove(ID_TOKEN_IV).apply();
    }

    public void deleteIdTokenString() {
        preferences.edit().remove(ID_TOKEN_STRING).apply();
    }

    public void saveUserInfo(@NonNull String userInfo) {
        preferences.edit().putString(USER_INFO, userInfo).apply();
    }

    @Nullable
    public String loadUserInfo() {
        return preferences.getString(USER_INFO, null);
    }

    public void deleteUserInfo() {
        preferences.edit().remove(USER_INFO).apply();
    }

    public void saveYahooCookie(@NonNull String cookie) {
        preferences.edit().putString(YAHOO_COOKIE, cookie).apply();
    }

    @Nullable
    public String loadYahooCookie() {
        return preferences.getString(YAHOO_COOKIE, null);
    }

    public void deleteYahooCookie() {
        preferences.edit().remove(YAHOO_COOKIE).apply();
    }

    /** 0->1 migrate用: 旧データのユーザーID */
    @Nullable
    public String loadUserIdForMigration0to1(@NonNull byte[] seed) {
        // Returns null when either half is missing or decryption fails.
        return decryptUsingIvKey(USER_ID, USER_ID_IV, seed);
    }

    /** 0->1 migrate 処理: 旧ストレージの平文のIDトークンを暗号化して移す. */
    @Override
    public void migrate0to1(@NonNull Context context, @NonNull AbstractSecretStorage storage, @NonNull byte[] seed) {
        SharedPreferences.Editor editor = preferences.edit();
        // The old and new value keys share a name, but one is read from the source storage and the
        // other written here, with the IV under its own key.
        migrateEncryptedIdToken(editor, storage, ID_TOKEN, ID_TOKEN, ID_TOKEN_IV, seed);
        editor.apply();
    }

    /** 1->2 migrate 処理: IDトークンをivと暗号文の連結形式に移す. */
    @Override
    public void migrate1to2(@NonNull byte[] seed) {
        String token = decryptUsingIvKey(ID_TOKEN, ID_TOKEN_IV, seed);
        // A null token, whether missing or undecryptable, writes nothing. The split keys are
        // deleted either way.
        saveEncryptedCompose(token, seed, ID_TOKEN_STRING);
        deleteIdToken();
    }

    /** 2->3 migrate 処理: 変更するデータはない. */
    @Override
    public void migrate2to3(@NonNull byte[] seed) {
    }

    /** 3->4 migrate 処理: アカウントのデータを削除する. */
    @Override
    public void migrate3to4(byte[] seed) {
        // Clears every key in this account's file, tokens included.
        deleteAll();
    }

    public boolean needsDeleteForMigration3to4() {
        // Always false in this class.
        return false;
    }
}
