/*
 * Base for storages that keep data in one SharedPreferences file. Subclasses must assign
 * preferences in their constructor before any method runs. It declares the four version-step
 * migrations and supplies their helpers. One reads a value whose ciphertext and IV sit under
 * separate keys, one writes the combined form, and two copy an ID token or snonce from another
 * storage through an editor the caller supplies and applies.
 */
package jp.co.weltalin.yconnect.data.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import javax.crypto.BadPaddingException;

import jp.co.weltalin.yconnect.data.util.CryptUtil;

/**
 * SharedPreferencesに暗号化して保存するストレージの基底クラス
 */
public abstract class AbstractSecretStorage {

    protected SharedPreferences preferences;

    /** 保存されている全てのデータを削除する */
    public void deleteAll() {
        // apply persists asynchronously, but the in-memory preferences are empty at once.
        preferences.edit().clear().apply();
    }

    /**
     * Only this first step receives a source storage to read from; the later steps change this
     * storage's own data.
     */
    public abstract void migrate0to1(@NonNull Context context, @NonNull AbstractSecretStorage storage, @NonNull byte[] seed);

    public abstract void migrate1to2(@NonNull byte[] seed);

    public abstract void migrate2to3(@NonNull byte[] seed);

    public abstract void migrate3to4(byte[] seed);

    /**
     * 暗号文とivが別々のキーに保存された値を復号する. どちらかが無いか復号に失敗した場合はnull.
     */
    @Nullable
    protected String decryptUsingIvKey(@NonNull String valueKey, @NonNull String ivKey, @NonNull byte[] seed) {
        String value = preferences.getString(valueKey, null);
        String iv = preferences.getString(ivKey, null);
        // TextUtils.isEmpty treats null and "" alike, so a pair missing either half returns null.
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(iv)) {
            return null;
        }
        try {
            // A BadPaddingException from CryptUtil becomes null, so callers see a failed
            // decryption the same way as a missing value.
            return CryptUtil.decrypt(value, iv, seed);
        } catch (BadPaddingException e) {
            return null;
        }
    }

    /** ivと暗号文を連結した形式で保存する. 空の値は保存しない. */
    protected void saveEncryptedCompose(@Nullable String value, @NonNull byte[] seed, @NonNull String key) {
        // Skipping empty values leaves anything already stored under key in place rather than
        // erasing it.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, CryptUtil.encryptCompose(value, seed));
        editor.apply();
    }

    /** 移行元の平文のIDトークンを暗号化し, 暗号文とivを別々のキーに書き込む */
    protected void migrateEncryptedIdToken(@NonNull SharedPreferences.Editor editor,
                                           @NonNull AbstractSecretStorage storage,
                                           @NonNull String newValueKey,
                                           @NonNull String oldKey,
                                           @NonNull String newIvKey,
                                           @NonNull byte[] seed) {
        // Reads from the source storage's preferences. The editor belongs to the target, and
        // nothing is written until the caller applies it.
        String token = storage.preferences.getString(oldKey, null);
        if (TextUtils.isEmpty(token)) {
            return;
        }
        CryptUtil.EncryptedData data = CryptUtil.encrypt(token, seed);
        editor.putString(newValueKey, data.getValue());
        editor.putString(newIvKey, data.getIv());
    }

    /** 移行元のsnonceを書き込む. newKeyがnullなら同じキーに書き込む. */
    protected void migrateSharedSnonce(@NonNull SharedPreferences.Editor editor,
                                       @NonNull AbstractSecretStorage storage,
                                       @NonNull String oldKey,
                                       @Nullable String newKey) {
        String snonce = storage.preferences.getString(oldKey, null);
        if (TextUtils.isEmpty(snonce)) {
            return;
        }
        // The snonce is copied as stored, without encryption.
        editor.putString(newKey != null ? newKey : oldKey, snonce);
    }
}
