/*
 * Keeps shared secrets in one private SharedPreferences file: the login ID, the ID list, the
 * encryption seed, two generations of shared ID token, a shared snonce and migration bookkeeping.
 * Most methods read or write a single key and commit with apply(), which updates the in-memory
 * value at once and writes to disk in the background. migrate0to1 through migrate3to4 move stored
 * data between key layouts. Each one ends by writing its target number to migration_version, which
 * loadMigrationVersion reads back. getLatestMigrateVersion reports the last step's number, 4.
 */
package jp.co.weltalin.yconnect.data.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;

import jp.co.weltalin.yconnect.data.util.CryptUtil;

/**
 * 共通情報を処理する
 * <p/>
 * 対象となるデータ
 * <li>ログイン中のYID</li>
 * <li>アカウントリスト</li>
 * <li>Compose用シークレットキー</li>
 * <li>SharedIdToken</li>
 */
public class CommonSecretStorage extends AbstractSecretStorage {

    /**
     * コンストラクタ
     *
     * @param context コンテキスト
     */
    public CommonSecretStorage(@NonNull final Context context) {
        // The preferences field comes from AbstractSecretStorage; every instance opens the same
        // file name in MODE_PRIVATE, so all instances share one store.
        preferences = context.getSharedPreferences("YConnectSecretCommon", Context.MODE_PRIVATE);
    }

    /**
     * Reads from the given storage's preferences, not this instance's. The bit-inverted Base64
     * value under the current key wins; otherwise a legacy plain Base64 "secret_key" is decoded;
     * if both are missing or empty, null is returned.
     */
    @Nullable
    public static byte[] loadSecretKey(@NonNull AbstractSecretStorage storage) {
        final String encryptedKey = storage.preferences.getString("65204e19646c8b0039c45512750d87502440460efbb02f8dd75f5fbb78521510", null);
        final byte[] secretKey;
        if (TextUtils.isEmpty(encryptedKey)) {
            // 暗号化されていないキーが残っていた場合
            final String secret = storage.preferences.getString("secret_key", null);
            if (TextUtils.isEmpty(secret)) {
                secretKey = null;
            } else {
                secretKey = Base64.decode(secret, Base64.DEFAULT);
            }
        } else {
            // Reverses CryptUtil.encryptBitOperationForByte, the form migrate0to1 writes the seed
            // in, so a string given to saveSecretKey must already be in that form.
            secretKey = CryptUtil.decryptBitOperationForByte(encryptedKey);
        }
        return secretKey;
    }

    public int getLatestMigrateVersion() {
        // Equals the version written by the last migration step, migrate3to4.
        return 4;
    }

    public void saveV1SharedIdToken(@NonNull final String token) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("ccc456d34d187ef1c4e300923439bac1ad212f3f6b3702569824d709c5ea85e9", token);
        editor.apply();
    }

    public void saveV2SharedIdToken(@NonNull final String token) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString("7567ab65be16c362c761550535a0a5455624fdd5b39d76efd06cbf25878a3a33", token);
        editor.apply();
    }

    public void deleteV1SharedIdToken() {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.remove("ccc456d34d187ef1c4e300923439bac1ad212f3f6b3702569824d709c5ea85e9");
        editor.apply();
    }

    public void deleteV2SharedIdToken() {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.remove("7567ab65be16c362c761550535a0a5455624fdd5b39d76efd06cbf25878a3a33");
        editor.apply();
    }

    public void saveSecretKey(@NonNull String secretKey) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("65204e19646c8b0039c45512750d87502440460efbb02f8dd75f5fbb78521510", secretKey);
        editor.apply();
    }

    public void saveLoginYID(@NonNull String yid) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("74e012e4fd42c5e8cf54605037981db914bbd7609af1109b7ea32e9ad33e80f6", yid);
        editor.apply();
    }

    public void saveLoginYIDList(@NonNull String loginYIDList) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("87b053b0153f5c0682ced5ffd54f259490b718fd3e3726d4183dab9c54ae6789", loginYIDList);
        editor.apply();
    }

    public void saveSharedSnonce(@NonNull String snonce) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("shared_snonce", snonce);
        editor.apply();
    }

    public void deleteSharedSnonce() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("shared_snonce");
        editor.apply();
    }

    public void deleteLoginYID() {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.remove("74e012e4fd42c5e8cf54605037981db914bbd7609af1109b7ea32e9ad33e80f6");
        editor.apply();
    }

    @Nullable
    public String loadSecretKey() {
        // Returns the stored string still encoded; the static loadSecretKey(storage) is what turns
        // it back into seed bytes.
        return preferences.getString("65204e19646c8b0039c45512750d87502440460efbb02f8dd75f5fbb78521510", null);
    }

    @Nullable
    public String loadV1SharedIdToken() {
        return preferences.getString("ccc456d34d187ef1c4e300923439bac1ad212f3f6b3702569824d709c5ea85e9", null);
    }

    @Nullable
    public String loadV2SharedIdToken() {
        return preferences.getString("7567ab65be16c362c761550535a0a5455624fdd5b39d76efd06cbf25878a3a33", null);
    }

    @Nullable
    public String loadLoginYID() {
        return preferences.getString("74e012e4fd42c5e8cf54605037981db914bbd7609af1109b7ea32e9ad33e80f6", null);
    }

    @Nullable
    public String loadLoginYIDList() {
        return preferences.getString("87b053b0153f5c0682ced5ffd54f259490b718fd3e3726d4183dab9c54ae6789", null);
    }

    @Nullable
    public String loadSharedSnonce() {
        return preferences.getString("shared_snonce", null);
    }

    /** 0->1 migrate 処理の完了状況. */
    public boolean loadMigrated0to1() {
        // Reads false when the flag was never written, and again after migrate2to3 removes it.
        return preferences.getBoolean("account_migrated", false);
    }

    /** 0->1 migrate 処理の完了状況. */
    public void saveMigrated0to1(boolean flg) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("account_migrated", flg);
        editor.apply();
    }

    /** migrate 処理のバージョン. */
    public int loadMigrationVersion() {
        // -1 is the absent marker, so a -1 written through saveMigrationVer takes the same
        // fallback path.
        int ret = preferences.getInt("migration_version", -1);
        // With no version stored, only the account_migrated flag is consulted: true maps to 1
        // (0->1 done), false or missing to 0. For example, account_migrated=true and no
        // migration_version returns 1.
        if (ret == -1) {
            // 値が入っていない場合は、入っている可能性のあるフラグで判定
            if (preferences.getBoolean("account_migrated", false)) {
                ret = 1;
            } else {
                ret = 0;
            }
        }
        return ret;
    }

    /**
     * Stores any value unchecked; loadMigrationVersion returns it as-is unless it is -1.
     */
    public void saveMigrationVer(int ver) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("migration_version", ver);
        editor.apply();
    }

    /** 0->1 migrate用のセットアップ. */
    public void migrateYid0to1(
            @NonNull final String loginYid,
            @NonNull final String handle
    ) {
        // Writes loginYid under the first key and handle under the second key of two key pairs.
        // migrate1to2 later passes the same pairs to decryptUsingIvKey, and loadLoginYIDListOld1
        // and loadIVLoginYIDListOld1 read the second pair. Each put has its own editor and
        // apply(), so the four writes commit separately.
        SharedPreferences.Editor editor0 = preferences.edit();
        editor0.putString("6f8e359e398825da9e54e7e9983fabaf64a83d267830eafb9e40caca2e5294f5", loginYid);
        editor0.apply();
        SharedPreferences.Editor editor1 = preferences.edit();
        editor1.putString("f4363803731b4bb020f581577cd25c25dc1ab64601e5b39c58d865be40179634", handle);
        editor1.apply();

        SharedPreferences.Editor editor2 = preferences.edit();
        editor2.putString("c9b2050e4e5879f1cfaa814c0a1669e8ad1d69f78217a8c29f650df93857ecb0", loginYid);
        editor2.apply();

        SharedPreferences.Editor editor3 = preferences.edit();
        editor3.putString("94562287290f7f35ae72a9c5226bd55c8a7050f25ca4ded0674572e9f4aa8a06", handle);
        editor3.apply();

    }

    /** 0->1 migrate 処理. */
    @Override
    public void migrate0to1(
            @NonNull final Context context,
            @NonNull final AbstractSecretStorage storage,
            @NonNull byte[] seed
    ) {
        // This one editor is also passed to migrateEncryptedIdToken and migrateSharedSnonce, so
        // writes they make through it commit together with the flag and version in the single
        // apply() at the end.
        SharedPreferences.Editor editor = preferences.edit();

        // seedをこちらに書き込む
        if (seed != null) {
            // Stores the seed bit-inverted and Base64 encoded under the key the static
            // loadSecretKey checks first. The parameter annotation is not enforced at runtime: a
            // null seed only skips this write, and the token and snonce steps still run.
            editor.putString("65204e19646c8b0039c45512750d87502440460efbb02f8dd75f5fbb78521510", CryptUtil.encryptBitOperationForByte(seed));
        }

        // shared id token
        migrateEncryptedIdToken(
                editor,
                storage,
                "4e279306f317aebcbd9e7ef4c0517fdc8351bcef83c72d231359659b27fe694f",
                "shared_id_token",
                "36e5da2b5b98c11ba1af94dcdefc8b2e880fe78601db70a06e1fff707dd12994",
                seed
        );

        // shared nonce
        migrateSharedSnonce(
                editor,
                storage,
                "shared_snonce",
                null
        );

        // Migrate済みフラグ
        editor.putBoolean("account_migrated", true);
        // Migrationのバージョン
        editor.putInt("migration_version", 1);

        editor.apply();
    }

    @Nullable
    public String loadLoginYIDListOld1() {
        return preferences.getString("c9b2050e4e5879f1cfaa814c0a1669e8ad1d69f78217a8c29f650df93857ecb0", null);
    }

    @Nullable
    public String loadIVLoginYIDListOld1() {
        return preferences.getString("94562287290f7f35ae72a9c5226bd55c8a7050f25ca4ded0674572e9f4aa8a06", null);
    }

    /** 1->2 migrate 処理. */
    @Override
    public void migrate1to2(@NonNull byte[] seed) {
        SharedPreferences.Editor editor = preferences.edit();

        // Decrypts three old two-key pairs and re-saves each value under the key
        // loadV1SharedIdToken, loadLoginYID or loadLoginYIDList reads. It then removes the six old
        // keys and records version 2 in one apply().
        String token = decryptUsingIvKey(
                "4e279306f317aebcbd9e7ef4c0517fdc8351bcef83c72d231359659b27fe694f",
                "36e5da2b5b98c11ba1af94dcdefc8b2e880fe78601db70a06e1fff707dd12994",
                seed
        );
        // 統合ID
        String loginId = decryptUsingIvKey(
                "6f8e359e398825da9e54e7e9983fabaf64a83d267830eafb9e40caca2e5294f5",
                "f4363803731b4bb020f581577cd25c25dc1ab64601e5b39c58d865be40179634",
                seed
        );

        String loginIdList = decryptUsingIvKey(
                "c9b2050e4e5879f1cfaa814c0a1669e8ad1d69f78217a8c29f650df93857ecb0",
                "94562287290f7f35ae72a9c5226bd55c8a7050f25ca4ded0674572e9f4aa8a06",
                seed
        );

        // If any of these calls throws, the apply() below is never reached, so the old keys and
        // the stored version stay unchanged.
        saveEncryptedCompose(token, seed, "ccc456d34d187ef1c4e300923439bac1ad212f3f6b3702569824d709c5ea85e9");
        saveEncryptedCompose(loginId, seed, "74e012e4fd42c5e8cf54605037981db914bbd7609af1109b7ea32e9ad33e80f6");
        saveEncryptedCompose(loginIdList, seed, "87b053b0153f5c0682ced5ffd54f259490b718fd3e3726d4183dab9c54ae6789");
        // 古いデータを削除
        editor.remove("4e279306f317aebcbd9e7ef4c0517fdc8351bcef83c72d231359659b27fe694f");
        editor.remove("36e5da2b5b98c11ba1af94dcdefc8b2e880fe78601db70a06e1fff707dd12994");
        editor.remove("6f8e359e398825da9e54e7e9983fabaf64a83d267830eafb9e40caca2e5294f5");
        editor.remove("f4363803731b4bb020f581577cd25c25dc1ab64601e5b39c58d865be40179634");
        editor.remove("c9b2050e4e5879f1cfaa814c0a1669e8ad1d69f78217a8c29f650df93857ecb0");
        editor.remove("94562287290f7f35ae72a9c5226bd55c8a7050f25ca4ded0674572e9f4aa8a06");

        // Migrationのバージョン
        editor.putInt("migration_version", 2);

        editor.apply();
    }

    /** 2->3 migrate 処理. */
    @Override
    public void migrate2to3(@NonNull byte[] seed) {
        // Only drops the account_migrated flag, which loadMigrationVersion no longer consults once
        // migration_version is stored; the seed is unused here.
        SharedPreferences.Editor editor = preferences.edit();

        // Migrationフラグ削除
        editor.remove("account_migrated");

        // Migrationのバージョン
        editor.putInt("migration_version", 3);

        editor.apply();
    }

    /** V2トークンへの更新済みフラグを取得する. */
    public boolean loadUpdatedToV2Token() {
        return preferences.getBoolean("updated_to_v2_token", false);
    }

    /** V2トークンへの更新済みフラグを保存する. */
    public void saveUpdatedToV2Token(boolean flg) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("updated_to_v2_token", flg);
        editor.apply();
    }

    /** 3->4 migrate 処理. */
    @Override
    public void migrate3to4(byte[] seed) {
        // Only records version 4; no stored data changes in this step and the seed is unused.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("migration_version", 4);

        editor.apply();
    }
}
