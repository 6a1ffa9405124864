/*
 * Keeps an Android app's signed-in account state in encrypted local storage. This covers the last
 * login YID, the list of login YIDs, per-account tokens, ID token strings, user info and cookies,
 * and shared ID tokens plus an snonce in a common store. One lazily created instance holds one
 * CommonSecretStorage and one cached secret key. Every encrypt and decrypt gets that key from
 * getSecretKey, which loads the stored key or generates and saves a new one. Per-account data
 * lives in an AccountSecretStorage opened on a YID, while the YID list keeps the spelling it was
 * given and is matched ignoring case. Overloads without a YID first decrypt the last login YID and
 * hand it to the YID overload, and migrate steps stored data forward one version at a time,
 * rereading the version after each step.
 */
package jp.co.weltalin.yconnect.data;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.BadPaddingException;

import jp.co.weltalin.yconnect.core.oauth2.BearerToken;
import jp.co.weltalin.yconnect.core.oidc.UserInfoObject;
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenException;
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenObject;
import jp.co.weltalin.yconnect.core.util.StringUtil;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.data.cipher.CipherUtil;
import jp.co.weltalin.yconnect.data.storage.AccountSecretStorage;
import jp.co.weltalin.yconnect.data.storage.CommonSecretStorage;
import jp.co.weltalin.yconnect.data.util.CryptUtil;
import jp.co.weltalin.yconnect.data.util.YIDUtil;

/**
 * データの取得、保存を担当するクラス
 */
public final class DataManager {

    private static final String TAG = DataManager.class.getSimpleName();

    /**
     * DataManagerのインスタンス
     */
    private static DataManager instance = null;

    /**
     * Common store shared by all accounts. It is created on first use from whichever Context
     * reaches a method first, then reused for the life of the instance. Every method that touches
     * it creates it first if it is still null, so no call order between methods is required.
     */
    private CommonSecretStorage commonStorage;

    /**
     * 共通の秘密鍵
     */
    private byte[] secretKey = null;

    /**
     * ログインYIDの保存リスト上限数を表す(デフォルトでは1つのみ)
     */
    private int accountLimit = 1;

    /**
     * Private so that getInstance is the only way to obtain an instance; all state below is
     * therefore shared by every caller in the process.
     */
    private DataManager() {}

    /**
     * DataManagerのインスタンスを返します。
     *
     * @return DataManager オブジェクト
     */
    @NonNull
    public static DataManager getInstance() {
        // Locks the class object rather than the instance monitor the other methods use, so
        // concurrent first callers still create exactly one instance.
        synchronized (DataManager.class) {
            if (instance == null) {
                instance = new DataManager();
            }
            return instance;
        }
    }

    /**
     * ログインYIDリストの取得
     *
     * @param commonStorage  CommonSecretStorage
     * @param secretKey 暗号化/復号の秘密鍵
     * @return ログインYIDのList
     */
    @Nullable
    private static ArrayList<String> decryptLoginYIDList(@NonNull CommonSecretStorage commonStorage,
                                                         @NonNull byte[] secretKey) {

        // Reads the current-format list from the common store. An empty or missing value returns
        // null before any decryption is attempted.
        String pipeSeparatedYIDList = commonStorage.loadLoginYIDList();
        if (!TextUtils.isEmpty(pipeSeparatedYIDList)) {
            try {
                // A wrong key shows up as BadPaddingException and is reported as null. That is the
                // same result as having no list, so callers cannot tell the two cases apart.
                pipeSeparatedYIDList = CryptUtil.decryptDecompose(pipeSeparatedYIDList, secretKey);
            } catch (BadPaddingException e) {
                YConnectLogger.warn(TAG, "Failed to load yid list. Secret key is invalid.");
                return null;
            }

            if (!TextUtils.isEmpty(pipeSeparatedYIDList)) {
                // Entries are split on commas, so "Taro,hanako" gives ["Taro", "hanako"].
                // String.split drops trailing empty strings but keeps empty ones between commas.
                // The ArrayList is modifiable, which addLoginYID and deleteLoginYID rely on when
                // they add or remove entries.
                String[] YIDs = pipeSeparatedYIDList.split(",");
                ArrayList<String> loginYIDList = new ArrayList<>(YIDs.length);
                Collections.addAll(loginYIDList, YIDs);
                return loginYIDList;
            } else {
                // Text that decrypts to empty also gives null, so an empty list saved by
                // saveLoginYIDList reads back as no list at all.
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Reads the list in the older layout, where ciphertext and IV are stored as two separate
     * values and decrypted with CryptUtil.decrypt. A missing value, a missing IV or a wrong key
     * all return null. Unlike decryptLoginYIDList, a bad key here is not logged.
     */
    @Nullable
    private static ArrayList<String> loadLoginYIDListOld1(@NonNull CommonSecretStorage commonStorage,
                                                          @NonNull byte[] secretKey) {

        String loginYIDListOld1 = commonStorage.loadLoginYIDListOld1();
        if (!TextUtils.isEmpty(loginYIDListOld1)) {
            String iv = commonStorage.loadIVLoginYIDListOld1();
            if (!TextUtils.isEmpty(iv)) {

                try {
                    loginYIDListOld1 = CryptUtil.decrypt(loginYIDListOld1, iv, secretKey);
                } catch (BadPaddingException e) {
                    return null;
                }

                if (!TextUtils.isEmpty(loginYIDListOld1)) {
                    // Uses the same comma split as the current format, so the result is also a
                    // modifiable list with one entry per comma-separated segment.
                    String[] YIDs = loginYIDListOld1.split(",");
                    ArrayList<String> loginYIDList = new ArrayList<>(YIDs.length);
                    Collections.addAll(loginYIDList, YIDs);
                    return loginYIDList;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 秘密鍵を返します。まだ生成されてない場合は新たに生成して返します。
     *
     * @param context コンテキスト
     * @return 秘密鍵
     */
    @NonNull
    private byte[] getSecretKey(@NonNull Context context) {
        // The key is loaded at most once per instance; every later call returns the cached array
        // without reading storage again.
        if (secretKey == null) {
            if (commonStorage == null) {
                commonStorage = new CommonSecretStorage(context);
            }

            CommonSecretStorage storage = commonStorage;
            String secretKeyStr = storage.loadSecretKey();
            byte[] secretKeyLoaded = null;
            if (!TextUtils.isEmpty(secretKeyStr)) {
                // The stored text is turned back into key bytes by CryptUtil's bit-operation
                // helper. A null result is handled exactly like a missing key.
                secretKeyLoaded = CryptUtil.decryptBitOperationForByte(secretKeyStr);
            }

            // When no usable key is stored, a fresh one is generated and saved at once so later
            // calls and later processes use the same key. Anything encrypted under an earlier key
            // then fails to decrypt, which the load methods report as null.
            if (secretKeyLoaded == null) {
                secretKeyLoaded = CipherUtil.generateSecretKey();
                storage.saveSecretKey(CryptUtil.encryptBitOperationForByte(secretKeyLoaded));
            }

            // This is the only assignment to the field in the class, so the cached key stays in
            // use for the life of the instance, including after deleteCommonData.
            this.secretKey = secretKeyLoaded;
            return this.secretKey;
        } else {
            return secretKey;
        }
    }

    /**
     * Moves version 1 data to version 2 with the current secret key. Every account named in the
     * old-format YID list has its store migrated under the lower-cased YID, and then the common
     * store runs its own step.
     */
    private void migrate1to2(@NonNull Context context) {

        if (commonStorage == null) {
            commonStorage = new CommonSecretStorage(context);
        }
        CommonSecretStorage storage = commonStorage;

        byte[] secretKey = getSecretKey(context);

        // The list is read in the value-plus-IV layout. A null result (nothing stored or a wrong
        // key) skips the account loop, but the common store step below still runs.
        List<String> loginYIDList = loadLoginYIDListOld1(storage, secretKey);
        if (loginYIDList != null) {
            for (String yid : loginYIDList) {
                yid = yid.toLowerCase();
                AccountSecretStorage accountStorage = new AccountSecretStorage(context, yid);
                accountStorage.migrate1to2(secretKey);
            }
        }

        storage.migrate1to2(secretKey);
    }

    /**
     * Moves version 3 data to version 4 in a fixed order. First at most one account is migrated
     * and dropped from the YID list. Then the common store runs its step, and finally the store
     * opened under the literal "default_yid" name is wiped.
     */
    private void migrate3to4(@NonNull Context context) {

        if (commonStorage == null) {
            commonStorage = new CommonSecretStorage(context);
        }
        CommonSecretStorage storage = commonStorage;

        byte[] secretKey = getSecretKey(context);

        // Reads the current-format list. Entries are used as stored, without the lower-casing that
        // migrate1to2 applies.
        List<String> loginYIDList = decryptLoginYIDList(storage, secretKey);
        String version3yid = null;
        if (loginYIDList != null) {
            for (String yid : loginYIDList) {
                AccountSecretStorage accountStorage = new AccountSecretStorage(context, yid);
                // Only the first account whose store reports needing deletion is migrated; the
                // break leaves later ones untouched. For a list ["a","b","c"] where b and c both
                // report true, only b is migrated and removed.
                if (accountStorage.needsDeleteForMigration3to4()) {
                    version3yid = yid;
                    accountStorage.migrate3to4(secretKey);
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(version3yid)) {
            // deleteLoginYID locks this instance too, but Java monitors are reentrant, so calling
            // it while migrate holds the lock does not block. Besides removing the entry from the
            // list, it clears the last login YID if it matches.
            deleteLoginYID(context, version3yid);
        }
        storage.migrate3to4(secretKey);

        // デフォルトYIDのデータ削除
        AccountSecretStorage defaultYidStorage = new AccountSecretStorage(context, "default_yid");
        // Runs whether or not any account matched above, so the "default_yid" store is always
        // cleared by this step.
        defaultYidStorage.deleteAll();
    }

    /**
     * Moves version 2 data to version 3. Each account in the current-format list is migrated under
     * its YID as stored, then the common store follows. A null list goes straight to the common
     * store step.
     */
    private void migrate2to3(@NonNull Context context) {

        if (commonStorage == null) {
            commonStorage = new CommonSecretStorage(context);
        }
        CommonSecretStorage storage = commonStorage;

        byte[] secretKey = getSecretKey(context);

        List<String> loginYIDList = decryptLoginYIDList(storage, secretKey);
        if (loginYIDList != null) {
            for (String yid : loginYIDList) {
                AccountSecretStorage accountStorage = new AccountSecretStorage(context, yid);
                accountStorage.migrate2to3(secretKey);
            }
        }

        storage.migrate2to3(secretKey);
    }

    /**
     * ログインYIDリストの保存
     *
     * @param context コンテキスト
     * @param loginYIDList ログインYIDのList
     */
    private void saveLoginYIDList(@NonNull Context context, @NonNull List<String> loginYIDList) {

        if (loginYIDList != null) {
            if (commonStorage == null) {
                commonStorage = new CommonSecretStorage(context);
            }
            CommonSecretStorage storage = commonStorage;
            byte[] secretKey = getSecretKey(context);
            // Entries are joined with commas, the separator decryptLoginYIDList splits on, and the
            // encrypted text replaces the previous list. For example ["a","b"] is stored as the
            // encryption of "a,b". An empty list is stored as encrypted empty text, which reads
            // back as null.
            String toBeSavedYIDList = TextUtils.join(",", loginYIDList);
            storage.saveLoginYIDList(CryptUtil.encryptCompose(toBeSavedYIDList, secretKey));
        } else {
            YConnectLogger.warn(TAG, "Failed to save loginYIDList. loginYIDList is null.");
        }
    }

    /**
     * ログインYIDを追加します。
     *
     * @param context コンテキスト
     * @param loginYID ログインYID
     */
    public final void addLoginYID(@NonNull Context context, @NonNull String loginYID) {
        // Holds the instance lock across reading the list, updating the last login YID and writing
        // the list back, so two adds through this class cannot overwrite each other's list.
        synchronized (DataManager.this) {
            if (TextUtils.isEmpty(loginYID)) {
                YConnectLogger.warn(TAG, "Failed to add login yid. YID is empty.");
                return;
            }

            // A missing or unreadable list starts from empty. The last login YID is saved even
            // when the YID is already listed, so logging in again with a known YID changes only
            // the last-login value.
            List<String> loginYIDList = loadLoginYIDList(context);
            if (loginYIDList == null) {
                loginYIDList = new ArrayList<>();
            }

            // 最後のログインYID保存
            saveLoginYID(context, loginYID);

            // 重複無しの場合のみYIDリストに追加
            if (!YIDUtil.containsIgnoreCase(loginYIDList, loginYID)) {
                // Matching ignores case, so adding "TARO" when "Taro" is listed adds nothing, and
                // the stored list is not rewritten at all.
                loginYIDList.add(loginYID);
                // 上限数を超えた場合は先頭のYIDを除いて保存
                int size = loginYIDList.size();
                // Trimming removes only the first, oldest entry. With the default limit of 1, a
                // stored ["a"] plus "b" gives ["a","b"]; size 2 > 1, so ["b"] is saved. A stored
                // list already longer than the limit keeps its length, because one entry is added
                // and one dropped.
                if (size > accountLimit) {
                    saveLoginYIDList(context, loginYIDList.subList(1, size));
                } else {
                    saveLoginYIDList(context, loginYIDList);
                }
            }
        }
    }

    /**
     *　複数アカウントへのログインを許可する設定です。
     */
    public final void allowMultiAccount() {
        // Raises the list limit for this instance only. The value is an in-memory field, not
        // written to storage, and nothing in this class lowers it again; a new process starts back
        // at 1.
        accountLimit = 10; // マルチログインのログイン数を10とする
    }

    /**
     * アクセストークンを削除します。
     *
     * @param context コンテキスト
     */
    public final void deleteAccessToken(@NonNull Context context) {
        // Uses the decrypted last login YID. With none stored, or one that cannot be decrypted,
        // nothing is deleted and only a warning is logged.
        synchronized (DataManager.this) {
            String yid = loadLoginYID(context);
            if (TextUtils.isEmpty(yid)) {
                YConnectLogger.warn(TAG, "Failed to delete AccessToken. Please login.");
                return;
            }
            deleteAccessToken(context, yid);
        }
    }

    /**
     * アクセストークンを削除します。
     *
     * @param context コンテキスト
     * @param yid YID
     */
    public final void deleteAccessToken(@NonNull Context context, @NonNull String yid) {
        synchronized (DataManager.this) {
            if (TextUtils.isEmpty(yid)) {
                YConnectLogger.warn(TAG, "Failed to delete AccessToken. YID is empty.");
                return;
            }
            // Per-account stores are opened on the lower-cased YID, so "Taro" and "taro" reach the
            // same store. The public per-account methods all do this, while migrate2to3 and
            // migrate3to4 use list entries as stored.
            yid = yid.toLowerCase();
            AccountSecretStorage storage = new AccountSecretStorage(context, yid);
            storage.deleteAccessToken();
        }
    }

    /**
     * yIDに紐づくデータを全て削除します。
     *
     * @param context コンテキスト
     * @param yID YID
     */
    public final void deleteAccountData(@NonNull Context context, @NonNull String yID) {
        // Takes no lock and skips an empty YID silently. It wipes only the account's store and
        // leaves the YID list and the last login YID as they are.
        if (!TextUtils.isEmpty(yID)) {
            yID = yID.toLowerCase();
            AccountSecretStorage storage = new AccountSecretStorage(context, yID);
            storage.deleteAll();
        }
    }

    /**
     * Wipes the store of each YID in the current list. The list itself, the last login YID and
     * common data stay in place, and no lock is taken.
     */
    public final void deleteAllAccountData(@NonNull Context context) {
        List<String> loginYIDs = loadLoginYIDList(context);
        if (!StringUtil.isEmptyList(loginYIDs)) {
            for (String loginYID : loginYIDs) {
                loginYID = loginYID.toLowerCase();
                AccountSecretStorage storage = new AccountSecretStorage(context, loginYID);
                storage.deleteAll();
            }
        }
    }

    /**
     * 旧形式のログインYIDリストに紐づくAccountSecretStorageのデータを削除します。
     *
     * @param context コンテキスト
     */
    public final void deleteAllAccountDataOld1(@NonNull Context context) {
        // Works like deleteAllAccountData but reads the list through loadLoginYIDListOld1, the
        // value-plus-IV layout, so it reaches the accounts named in that older list.
        synchronized (DataManager.this) {

            if (commonStorage == null) {
                commonStorage = new CommonSecretStorage(context);
            }
            CommonSecretStorage storage = commonStorage;

            byte[] secretKey = getSecretKey(context);

            List<String> loginYIDs = loadLoginYIDListOld1(storage, secretKey);
            if (StringUtil.isEmptyList(loginYIDs)) {
                return;
            }
            for (String loginYID : loginYIDs) {
                loginYID = loginYID.toLowerCase();
                AccountSecretStorage accountSecretStorage = new AccountSecretStorage(context, loginYID);
                accountSecretStorage.deleteAll();
            }
        }
    }

    /**
     * アカウントに依存しない共通データを削除します。
     *
     * @param context コンテキスト
     */
    public final void deleteCommonData(@NonNull Context context) {
        // Clears the common store without taking the instance lock. The cached secretKey field is
        // left as it is.
        if (commonStorage == null) {
            commonStorage = new CommonSecretStorage(context);
        }
        commonStorage.deleteAll();
    }

    /**
     * IDトークンを削除します。
     *
     * @param context コンテキスト
     */
    public final void deleteIdToken(@NonNull Context context) {
        // Delegates to the YID overload, which does the lower-casing and the store call.
        synchronized (DataManager.this) {
            String yid = loadLoginYID(context);
            if (TextUtils.isEmpty(yid)) {
                YConnectLogger.warn(TAG, "Failed to delete IdToken. Please login.");
                return;
            }
            deleteIdToken(context, yid);
        }
    }

    /**
     * IDトークンを削除します。
     *
     * @param context コンテキスト
     * @param yid YID
     */
    public final void deleteIdToken(@NonNull Context context, @NonNull String yid) {
        synchronized (DataManager.this) {
            if (TextUtils.isEmpty(yid)) {
                YConnectLogger.warn(TAG, "Failed to  delete IdToken. YID is empty.");
                return;
            }
            yid = yid.toLowerCase();
            AccountSecretStorage storage = new AccountSecretStorage(context, yid);
            storage.deleteIdToken();
        }
    }

    /**
     * IDトークン文字列を削除します。
     *
     * @param context コンテキスト
     */
    public final void deleteIdTokenString(@NonNull Context context) {
        // Calls AccountSecretStorage.deleteIdTokenString, a separate store call from the one
        // deleteIdToken makes.
        synchronized (DataManager.this) {
            String yid = loadLoginYID(context);
            if (TextUtils.isEmpty(yid)) {
                YConnectLogger.warn(TAG, "Failed to delete IdTokenString. Please login.");
                return;
            }
            deleteIdTokenString(context, yid);
        }
    }

    /**
     * IDトークン文字列を削除します。
     *
     * @param context コンテキスト
     * @param yid YID
     */
    public final void deleteIdTokenString(@NonNull Context context, @NonNull String yid) {
        synchronized (DataManager.this) {
            if (TextUtils.isEmpty(yid)) {
                YConnectLogger.warn(TAG, "Failed to delete IdTokenString. YID is empty.");
                return;
            }
            yid = yid.toLowerCase();
            AccountSecretStorage storage = new AccountSecretStorage(context, yid);
            storage.deleteIdTokenString();
        }
    }

    /**
     * 指定したログインYIDを削除します。
     *
     * @param context コンテキスト
     * @param loginYID 削除するYID
     */
    public final void deleteLoginYID(@NonNull Context context, @NonNull String loginYID) {
        // Removes one YID from the list and, when it is also the last login YID, clears that value
        // too. Both comparisons ignore case.
        synchronized (DataManager.this) {

            if (TextUtils.isEmpty(loginYID)) {
                YConnectLogger.warn(TAG, "Failed to delete login yid. YID is empty.");
                return;
            }

            List<String> loginYIDList = loadLoginYIDList(context);
            // The entry is found ignoring case and then removed by its stored spelling, so asking
            // for "TARO" removes a listed "Taro". The modified list is written back only when a
            // match was found.
            final String loginYIDMatchCase = YIDUtil.getEqualsIgnoreCase(loginYIDList, loginYID);
            if (loginYIDMatchCase != null) {
                loginYIDList.remove(loginYIDMatchCase);
                saveLoginYIDList(context, loginYIDList);

                // From here on the stored spelling is used in place of the argument.
                loginYID = loginYIDMatchCase;
            }

            // 削除しようとしたYIDと現在保存しているYIDが一致する場合は削除
            if (loginYID.equalsIgnoreCase(loadLoginYID(context))) {
                // Reached only when the last login YID equals the given one ignoring case. When no
                // last login YID is stored, equalsIgnoreCase(null) returns false and nothing more
                // is removed.
                if (commonStorage == null) {
                    commonStorage = new CommonSecretStorage(context);
                }
                commonStorage.deleteLoginYID();
            }
        }
    }

    /**
     * snonceを削除します。
     *
     * @param context コンテキスト
     */
    public final void deleteSharedSnonce(@NonNull Context context) {
        // Removes the shared snonce from the common store. No secret key is needed because the
        // value is not decrypted here.
        synchronized (DataManager.this) {
            if (commonStorage == null) {
                commonStorage = new CommonSecretStorage(context);
            }
            commonStorage.deleteSharedSnonce();
        }
    }

    /**
     * UserInfoを削除します。
     *
     * @param context コンテキスト
     */
    public final void deleteUserInfo(@NonNull Context context) {
        // Looks up the last login YID and removes that account's user info through the YID
        // overload.
        synchronized (DataManager.this) {
            String yid = loadLoginYID(context);
            if (TextUtils.isEmpty(yid)) {
                YConnectLogger.warn(TAG, "Failed to delete UserInfo. Please login.");
                return;
            }
            deleteUserInfo(context, yid);
        }
    }

    /**
     * UserInfoを削除します。
     *
     * @param context コンテキスト
     * @param yid YID
     */
    public final void deleteUserInfo(@NonNull Context context, @NonNull String yid) {
        synchronized (DataManager.this) {
            if (TextUtils.isEmpty(yid)) {
                YConnectLogger.warn(TAG, "Failed to delete UserInfo. YID is empty.");
                return;
            }
            yid = yid.toLowerCase();
            AccountSecretStorage storage = new AccountSecretStorage(context, yid);
            storage.deleteUserInfo();
        }
    }

    /**
     * v1SharedIdTokenを削除します。
     *
     * @param context コンテキスト
     */
    public final void deleteV1SharedIdToken(@NonNull Context context) {
        // Removes the v1 shared ID token from the common store, independent of any login YID.
        synchronized (DataManager.this) {
            if (commonStorage == null) {
                commonStorage = new CommonSecretStorage(context);
            }
            commonStorage.deleteV1SharedIdToken();
        }
    }

    /**
     * v2SharedIdTokenを削除します。
     *
     * @param context コンテキスト
     */
    public final void deleteV2SharedIdToken(@NonNull Context context) {
        // Mirrors deleteV1SharedIdToken for the v2 slot.
        synchronized (DataManager.this) {
            if (commonStorage == null) {
                commonStorage = new CommonSecretStorage(context);
            }
            commonStorage.deleteV2SharedIdToken();
        }
    }

    /**
     * ログインYIDリストを削除します。
     *
     * @param context コンテキスト
     */
    public final void deleteYIDList(@NonNull Context context) {
        // Does not remove the stored list; it rewrites it to hold at most the last login YID. When
        // no list is stored (or it cannot be read), the method returns early and nothing is
        // written.
        synchronized (DataManager.this) {
            if (loadLoginYIDList(context) == null) {
                return;
            }
            // For a list ["a","b"] with last login "b", ["b"] is saved. With no last login YID, an
            // empty list is saved, which later reads back as null.
            String lastUserId = loadLoginYID(context);
            if (TextUtils.isEmpty(lastUserId)) {
                // 最後にログインしていたユーザが居ないので空のリストを保存して終わり
                saveLoginYIDList(context, new ArrayList<String>());
            } else {
                // 最後にログインしていたユーザが居るのでそのユーザのみのリストを保存して終わり
                saveLoginYIDList(context, Collections.singletonList(lastUserId));
            }
        }
    }

    /**
     * Yahoo! JAPAN Cookieを削除します。
     *
     * @param context コンテキスト
     */
    public final void deleteYahooCookie(@NonNull Context context) {
        // Of the two cookie-delete overloads, only this one checks for an empty YID before
        // delegating.
        synchronized (DataManager.this) {
            String yid = loadLoginYID(context);
            if (TextUtils.isEmpty(yid)) {
                YConnectLogger.warn(TAG, "Failed to delete Cookie.");
                return;
            }
            deleteYahooCookie(context, yid);
        }
    }

    /**
     * Yahoo! JAPAN Cookieを削除します。
     *
     * @param context コンテキスト
     * @param yid YID
     */
    public final void deleteYahooCookie(@NonNull Context context, @NonNull String yid) {
        synchronized (DataManager.this) {
            yid = yid.toLowerCase();
            AccountSecretStorage storage = new AccountSecretStorage(context, yid);
            storage.deleteYahooCookie();
        }
    }

    /**
     * 最新のマイグレーションバージョンを返します。
     *
     * @param context コンテキスト
     * @return 最新のマイグレーションバージョン
     */
    public final int getLatestMigrateVersion(@NonNull Context context) {
        // Returns the target version as defined by the common store. No lock is taken.
        if (commonStorage == null) {
            commonStorage = new CommonSecretStorage(context);
        }
        return commonStorage.getLatestMigrateVersion();
    }

    /**
     * アクセストークンを返します。
     *
     * @param context コンテキスト
     * @return アクセストークン
     */
    @Nullable
    public final BearerToken loadAccessToken(@NonNull Context context) {
        // Resolves the last login YID and delegates. With no login stored, it returns null after a
        // warning.
        synchronized (DataManager.this) {
            String yid = loadLoginYID(context);
            if (TextUtils.isEmpty(yid)) {
                YConnectLogger.warn(TAG, "Failed to load AccessToken. Please login.");
                return null;
            }
            return loadAccessToken(context, yid);
        }
    }

    /**
     * アクセストークンを返します。
     *
     * @param context コンテキスト
     * @param yid YID
     * @return アクセストークン
     */
    @Nullable
    public final BearerToken loadAccessToken(@NonNull Context context, @NonNull String yid) {
        synchronized (DataManager.this) {
            if (TextUtils.isEmpty(yid)) {
                YConnectLogger.warn(TAG, "Failed to load AccessToken. YID is empty.");
                return null;
            }

            // The stored token holds the encrypted access and refresh strings alongside a plain
            // expiration value, which is passed through unchanged.
            yid = yid.toLowerCase();
            AccountSecretStorage storage = new AccountSecretStorage(context, yid);

            // The key is fetched before checking whether any token exists, so a first call can
            // generate and save a key even when it goes on to return null.
            byte[] secretKey = getSecretKey(context);

            // 保存されているアクセストークンを取得
            BearerToken loadingBearerToken = storage.loadAccessToken();
            if (loadingBearerToken == null) {
                return null;
            }

            // アクセストークンの復号化
            String decryptedAccessToken;
            try {
                // If either string fails to decrypt, the whole load returns null rather than a
                // token missing one of its parts.
                decryptedAccessToken = CryptUtil.decryptDecompose(loadingBearerToken.getAccessToken(), secretKey);
            } catch (BadPaddingException e) {
                YConnectLogger.warn(TAG, "Failed to load AccessToken. Secret key is invalid.");
                return null;
            }

            // 有効期限の取得
            long expiration = loadingBearerToken.getExpiration();

            // リフレッシュトークンの復号化
            String refreshToken = loadingBearerToken.getRefreshToken();
            // A token saved without a refresh token is rebuilt with the two-argument constructor.
            // saveAccessToken stores an empty refresh token as null, so that case ends up here
            // too.
            if (refreshToken == null) {
                return new BearerToken(decryptedAccessToken, expiration);
            }

            String decryptedRefreshToken;
            try {
                decryptedRefreshToken = CryptUtil.decryptDecompose(refreshToken, secretKey);
            } catch (BadPaddingException e) {
                YConnectLogger.warn(TAG, "Failed to load AccessToken. Secret key is invalid.");
                return null;
            }

            return new BearerToken(decryptedAccessToken, expiration, decryptedRefreshToken);
        }
    }

    /**
     * IDトークンを返します。
     *
     * @param context コンテキスト
     * @return IDトークン
     */
    @Nullable
    public final IdTokenObject loadIdToken(@NonNull Context context) {
        synchronized (DataManager.this) {
            String yid = loadLoginYID(context);
            if (TextUtils.isEmpty(yid)) {
                YConnectLogger.warn(TAG, "Failed to load IdToken. Please login.");
                return null;
            }
            return loadIdToken(context, yid);
        }
    }

    /**
     * IDトークンを返します。
     *
     * @param context コンテキスト
     * @param yid YID
     * @return IDトークン
     */
    @Nullable
    public final IdTokenObject loadIdToken(@NonNull Context context, @NonNull String yid) {
        synchronized (DataManager.this) {
            if (TextUtils.isEmpty(yid)) {
                YConnectLogger.warn(TAG, "Failed to load IdToken. YID is empty.");
                return null;
            }
            // Holds the decrypted string returned by loadIdTokenString, which is null when nothing
            // is stored or the key is wrong.
            String encryptedIdTokenString = loadIdTokenString(context, yid);
            if (encryptedIdTokenString == null) {
                return null;
            }

            final IdTokenObject idTokenObject;
            try {
                idTokenObject = new IdTokenObject(encryptedIdTokenString);
            } catch (IdTokenException e) {
                // A string that fails to parse is deleted from the account store, so the next call
                // returns null at once instead of failing on the same data again.
                deleteIdToken(context, yid);
                return null;
            }
            return idTokenObject;
        }
    }

    /**
     * IDトークン文字列を返します。
     *
     * @param context コンテキスト
     * @return IDトークン文字列
     */
    @Nullable
    public final String loadIdTokenString(@NonNull Context context) {
        synchronized (DataManager.this) {
            String yid = loadLoginYID(context);
            if (TextUtils.isEmpty(yid)) {
                YConnectLogger.warn(TAG, "Failed to load IdTokenString. Please login.");
                return null;
            }
            return loadIdTokenString(context, yid);
        }
    }

    /**
     * IDトークン文字列を返します。
     *
     * @param context コンテキスト
     * @param yid     YID
     * @return IDトークン文字列
     */
    @Nullable
    public final String loadIdTokenString(@NonNull Context context, @NonNull String yid) {
        synchronized (DataManager.this) {
            if (TextUtils.isEmpty(yid)) {
                YConnectLogger.warn(TAG, "Failed to load IdTokenString. YID is empty.");
                return null;
            }
            yid = yid.toLowerCase();
            AccountSecretStorage storage = new AccountSecretStorage(context, yid);
            String encryptedIdTokenString = storage.loadIdTokenString();

            String decryptedIdTokenString;

            // The key is fetched only when there is something to decrypt; an empty store returns
            // null without creating a key.
            if (!TextUtils.isEmpty(encryptedIdTokenString)) {
                byte[] secretKey = getSecretKey(context);
                try {
                    decryptedIdTokenString = CryptUtil.decryptDecompose(encryptedIdTokenString, secretKey);
                } catch (BadPaddingException e) {
                    YConnectLogger.warn(TAG, "Failed to load IdTokenString. Secret key is invalid.");
                    return null;
                }
            } else {
                decryptedIdTokenString = null;
            }

            return decryptedIdTokenString;
        }
    }

    /**
     * 最後にログインしたYIDを返します。
     *
     * @param context コンテキスト
     * @return 最後にログインしたYID
     */
    @Nullable
    public final String loadLoginYID(@NonNull Context context) {
        // The last login YID is kept encrypted in the common store. Nothing stored gives null, and
        // a wrong key gives null with a warning. All overloads that take no YID start from this
        // value.
        synchronized (DataManager.this) {
            if (commonStorage == null) {
                commonStorage = new CommonSecretStorage(context);
            }
            CommonSecretStorage storage = commonStorage;
            byte[] secretKey = getSecretKey(context);

            String encryptedLoginYID = storage.loadLoginYID();
            String decryptedLoginYID;

            if (!TextUtils.isEmpty(encryptedLoginYID)) {

                try {
                    decryptedLoginYID = CryptUtil.decryptDecompose(encryptedLoginYID, secretKey);
                } catch (BadPaddingException e) {
                    YConnectLogger.warn(TAG, "Failed to load login yid. Secret key is invalid.");
                    return null;
                }
            } else {
                decryptedLoginYID = null;
            }

            return decryptedLoginYID;
        }
    }

    /**
     * ログインしたYIDのListを返します。
     *
     * @param context コンテキスト
     * @return ログインしたYIDのList
     */
    @Nullable
    public final List<String> loadLoginYIDList(@NonNull Context context) {
        // Returns a new modifiable list on each call. It returns null when nothing is stored, when
        // the text is empty, or when the text cannot be decrypted.
        synchronized (DataManager.this) {
            if (commonStorage == null) {
                commonStorage = new CommonSecretStorage(context);
            }
            CommonSecretStorage commonStorage = this.commonStorage;
            byte[] secretKey = getSecretKey(context);
            return decryptLoginYIDList(commonStorage, secretKey);
        }
    }

    /**
     * 現在のマイグレーションバージョンを返します。
     *
     * @param context コンテキスト
     * @return 現在のマイグレーションバージョン
     */
    public final int loadMigrationVersion(@NonNull Context context) {
        // Reads the recorded data version without taking the instance lock; migrate compares it
        // with getLatestMigrateVersion.
        if (commonStorage == null) {
            commonStorage = new CommonSecretStorage(context);
        }
        return commonStorage.loadMigrationVersion();
    }

    /**
     * snonceを返します。
     *
     * @param context コンテキスト
     * @return snonce
     */
    @Nullable
    public final String loadSharedSnonce(@NonNull Context context) {
        // DataManager applies no encryption to the snonce, unlike the shared ID tokens, and passes
        // it straight through to the common store.
        synchronized (DataManager.this) {
            if (commonStorage == null) {
                commonStorage = new CommonSecretStorage(context);
            }
            return commonStorage.loadSharedSnonce();
        }
    }

    /**
     * V2トークンへのアップデートを行ったかどうかを返します。
     *
     * @param context コンテキスト
     * @return V2トークンへのアップデートを行ったかどうか
     */
    public final boolean loadUpdatedToV2Token(@NonNull Context context) {
        // Reads the V2 update flag directly from the common store without the instance lock.
        if (commonStorage == null) {
            commonStorage = new CommonSecretStorage(context);
        }
        return commonStorage.loadUpdatedToV2Token();
    }

    /**
     * UserInfoを返します。
     *
     * @param context コンテキスト
     * @return UserInfo
     */
    @Nullable
    public final UserInfoObject loadUserInfo(@NonNull Context context) {
        // Resolves the last login YID and delegates to the YID overload.
        synchronized (DataManager.this) {
            String yid = loadLoginYID(context);
            if (TextUtils.isEmpty(yid)) {
                YConnectLogger.warn(TAG, "Failed to load UserInfo. Please login.");
                return null;
            }
            return loadUserInfo(context, yid);
        }
    }

    /**
     * UserInfoを返します。
     *
     * @param context コンテキスト
     * @param yid YID
     * @return UserInfo
     */
    @Nullable
    public final UserInfoObject loadUserInfo(@NonNull Context context, @NonNull String yid) {
        synchronized (DataManager.this) {
            if (TextUtils.isEmpty(yid)) {
                YConnectLogger.warn(TAG, "Failed to load UserInfo. YID is empty.");
                return null;
            }

            // A stored value is checked for before the key is fetched, so an empty store returns
            // null without generating a key.
            yid = yid.toLowerCase();
            AccountSecretStorage storage = new AccountSecretStorage(context, yid);

            // UserInfoの復号化
            String encryptedUserInfoJson = storage.loadUserInfo();
            String decryptedUserInfoJson;
            if (TextUtils.isEmpty(encryptedUserInfoJson)) {
                return null;
            }
            byte[] secretKey = getSecretKey(context);
            try {
                decryptedUserInfoJson = CryptUtil.decryptDecompose(encryptedUserInfoJson, secretKey);
            } catch (BadPaddingException e) {
                YConnectLogger.warn(TAG, "Failed to load UserInfo. Secret key is invalid.");
                return null;
            }
            // The decrypted text is the Gson JSON written by saveUserInfo and is mapped back onto
            // UserInfoObject fields.
            return new Gson().fromJson(decryptedUserInfoJson, UserInfoObject.class);
        }
    }

    /**
     * v1SharedIdTokenを返します。
     *
     * @param context コンテキスト
     * @return v1SharedIdToken
     */
    @Nullable
    public final String loadV1SharedIdToken(@NonNull Context context) {
        // Decrypts with the shared secret key. An empty slot returns null before the key is
        // fetched, and a wrong key returns null with a warning.
        synchronized (DataManager.this) {
            if (commonStorage == null) {
                commonStorage = new CommonSecretStorage(context);
            }
            String encryptedV1SharedIdToken = commonStorage.loadV1SharedIdToken();
            if (TextUtils.isEmpty(encryptedV1SharedIdToken)) {
                return null;
            }
            final String decryptedV1SharedIdToken;
            byte[] secretKey = getSecretKey(context);
            try {
                decryptedV1SharedIdToken = CryptUtil.decryptDecompose(encryptedV1SharedIdToken, secretKey);
            } catch (BadPaddingException e) {
                YConnectLogger.warn(TAG, "Failed to load v1SharedIdToken. Secret key is invalid.");
                return null;
            }
            return decryptedV1SharedIdToken;
        }
    }

    /**
     * v2SharedIdTokenを返します。
     *
     * @param context コンテキスト
     * @return v2SharedIdToken
     */
    @Nullable
    public final String loadV2SharedIdToken(@NonNull Context context) {
        // Mirrors loadV1SharedIdToken, reading the v2 slot of the common store.
        synchronized (DataManager.this) {
            if (commonStorage == null) {
                commonStorage = new CommonSecretStorage(context);
            }
            String encryptedV2SharedIdToken = commonStorage.loadV2SharedIdToken();
            if (TextUtils.isEmpty(encryptedV2SharedIdToken)) {
                return null;
            }
            final String decryptedV2SharedIdToken;
            byte[] secretKey = getSecretKey(context);
            try {
                decryptedV2SharedIdToken = CryptUtil.decryptDecompose(encryptedV2SharedIdToken, secretKey);
            } catch (BadPaddingException e) {
                YConnectLogger.warn(TAG, "Failed to load v2SharedIdToken. Secret key is invalid.");
                return null;
            }
            return decryptedV2SharedIdToken;
        }
    }

    /**
     * Yahoo! JAPAN Cookieを返します。
     *
     * @param context コンテキスト
     * @return Yahoo! JAPAN Cookie
     */
    @Nullable
    public final String loadYahooCookie(@NonNull Context context) {
        // Resolves the last login YID and delegates to the YID overload.
        synchronized (DataManager.this) {
            String yid = loadLoginYID(context);
            if (TextUtils.isEmpty(yid)) {
                YConnectLogger.warn(TAG, "Failed to load YCookie. Please login.");
                return null;
            }
            return loadYahooCookie(context, yid);
        }
    }

    /**
     * Yahoo! JAPAN Cookieを返します。
     *
     * @param context コンテキスト
     * @param yid YID
     * @return Yahoo! JAPAN Cookie
     */
    @Nullable
    public final String loadYahooCookie(@NonNull Context context, @NonNull String yid) {
        synchronized (DataManager.this) {
            if (TextUtils.isEmpty(yid)) {
                YConnectLogger.warn(TAG, "Failed to load YCookie. YID is empty.");
                return null;
            }

            yid = yid.toLowerCase();
            AccountSecretStorage storage = new AccountSecretStorage(context, yid);

            // The key is fetched before the cookie is read, so it may be created even when no
            // cookie is stored.
            byte[] secretKey = getSecretKey(context);

            // 保存されているCookieを取得
            String loadingYCookie = storage.loadYahooCookie();

            if (TextUtils.isEmpty(loadingYCookie)) {
                return null;
            }

            try {
                return CryptUtil.decryptDecompose(loadingYCookie, secretKey);
            } catch (BadPaddingException e) {
                YConnectLogger.warn(TAG, "Failed to load YCookie. Secret key is invalid.");
                return null;
            }
        }
    }

    /**
     * マイグレーションを行います。
     *
     * @param context コンテキスト
     */
    public final void migrate(@NonNull Context context) {

        // Runs the whole chain under the instance lock, so the other locked methods cannot read or
        // write while data is only partly migrated.
        synchronized (DataManager.this) {

            if (commonStorage == null) {
                commonStorage = new CommonSecretStorage(context);
            }
            CommonSecretStorage storage = commonStorage;

            // Equal versions return at once. Otherwise each step below runs only when the version
            // read back from storage matches it; a stored 2, for example, runs 2 to 3 and then 3
            // to 4.
            int currentMigrationVersion = storage.loadMigrationVersion();
            int newMigrationVersion = storage.getLatestMigrateVersion();

            if (currentMigrationVersion == newMigrationVersion) {
                return;
            }

            YConnectLogger.info(TAG, "Migration version : " + currentMigrationVersion);

            if (currentMigrationVersion == 0) {

                if (commonStorage == null) {
                    commonStorage = new CommonSecretStorage(context);
                }
                CommonSecretStorage commonSecretStorage = commonStorage;

                // 旧データのマイグレーション
                String yid = "default_yid";

                // Version 0 data sits in an account store opened under the literal "default_yid"
                // name.
                AccountSecretStorage accountStorage = new AccountSecretStorage(context, yid);

                // This key is read from that old account store through a static helper, not
                // through getSecretKey. It is passed to every 0-to-1 call below.
                byte[] secretKey = CommonSecretStorage.loadSecretKey(accountStorage);
                if (secretKey != null) {
                    // The old user ID is lower-cased only for the store name. The encrypted copy
                    // passed to migrateYid0to1 keeps its original case.
                    String oldUserId = accountStorage.loadUserIdForMigration0to1(secretKey);
                    if (!TextUtils.isEmpty(oldUserId)) {
                        String oldYid = oldUserId.toLowerCase();
                        AccountSecretStorage oldAccountSecretStorage = new AccountSecretStorage(context, oldYid);

                        oldAccountSecretStorage.migrate0to1(context, accountStorage, secretKey);

                        // CryptUtil.encrypt returns the ciphertext and its IV separately, the same
                        // pairing that CryptUtil.decrypt takes, and both parts are passed on.
                        CryptUtil.EncryptedData encryptedData = CryptUtil.encrypt(oldUserId, secretKey);
                        commonSecretStorage.migrateYid0to1(encryptedData.getValue(), encryptedData.getIv());
                    }

                    // Runs even when no old user ID was found, as long as an old key exists.
                    commonSecretStorage.migrate0to1(context, accountStorage, secretKey);
                } else {
                    // Without an old key there is nothing to migrate. The 0-to-1 flag is set and
                    // the stored version jumps straight to the latest, so the following steps run
                    // only if that latest value is 1, 2 or 3.
                    commonSecretStorage.saveMigrated0to1(true);
                    commonSecretStorage.saveMigrationVer(commonSecretStorage.getLatestMigrateVersion());
                }
                // The version is reread rather than incremented. If a step does not record a new
                // version, none of the later equality checks match and the chain stops.
                currentMigrationVersion = storage.loadMigrationVersion();
                YConnectLogger.info(TAG, "Data migration completed from 0 to 1");
            }

            if (currentMigrationVersion == 1) {
                migrate1to2(context);
                currentMigrationVersion = storage.loadMigrationVersion();
                YConnectLogger.info(TAG, "Data migration completed from 1 to 2");
            }

            if (currentMigrationVersion == 2) {
                migrate2to3(context);
                currentMigrationVersion = storage.loadMigrationVersion();
                YConnectLogger.info(TAG, "Data migration completed from 2 to 3");
            }

            if (currentMigrationVersion == 3) {
                migrate3to4(context);
                currentMigrationVersion = storage.loadMigrationVersion();
                YConnectLogger.info(TAG, "Data migration completed from 3 to 4");
            }

            // Logged only when the chain actually reached the latest version; a chain that stopped
            // early ends silently.
            if (currentMigrationVersion == newMigrationVersion) {
                YConnectLogger.info(TAG, "DataStorage migration completed!!");
            }

        }
    }

    /**
     * アクセストークンを保存します。
     *
     * @param context コンテキスト
     * @param yid YID
     * @param bearerToken アクセストークン
     */
    public final void saveAccessToken(@NonNull Context context,
                                      @NonNull String yid,
                                      @NonNull BearerToken bearerToken) {

        // Only the access and refresh strings are encrypted; the expiration is stored as given. An
        // empty YID or null token is logged and nothing is written.
        synchronized (DataManager.this) {

            if (TextUtils.isEmpty(yid)) {
                YConnectLogger.warn(TAG, "Failed to save AccessToken. YID is empty.");
                return;
            }

            if (bearerToken == null) {
                YConnectLogger.warn(TAG, "Failed to save AccessToken. token is null.");
                return;
            }

            yid = yid.toLowerCase();
            AccountSecretStorage storage = new AccountSecretStorage(context, yid);

            byte[] secretKey = getSecretKey(context);

            String value = bearerToken.getAccessToken();

            String encryptedAccessToken = CryptUtil.encryptCompose(value, secretKey);

            String refreshToken = bearerToken.getRefreshToken();
            long expiration = bearerToken.getExpiration();
            // An empty refresh token is stored as null, which loadAccessToken later rebuilds with
            // the two-argument constructor.
            if (!TextUtils.isEmpty(refreshToken)) {
                String encryptedRefreshToken = CryptUtil.encryptCompose(refreshToken, secretKey);
                storage.saveAccessToken(new BearerToken(encryptedAccessToken, expiration, encryptedRefreshToken));
            } else {
                storage.saveAccessToken(new BearerToken(encryptedAccessToken, expiration, null));
            }

        }
    }

    /**
     * アクセストークンを保存します。
     *
     * @param context コンテキスト
     * @param bearerToken アクセストークン
     */
    public final void saveAccessToken(@NonNull Context context, @NonNull BearerToken bearerToken) {
        // Applies the same checks as the YID overload and stores the token for the account of the
        // decrypted last login YID.
        synchronized (DataManager.this) {

            String yid = loadLoginYID(context);

            if (TextUtils.isEmpty(yid)) {
                YConnectLogger.warn(TAG, "Failed to save AccessToken. Please login.");
                return;
            }

            if (bearerToken == null) {
                YConnectLogger.warn(TAG, "Failed to save AccessToken. token is null.");
                return;
            }
            saveAccessToken(context, yid, bearerToken);
        }
    }

    /**
     * IDトークン文字列を保存します。
     *
     * @param context コンテキスト
     * @param idTokenString IDトークン文字列
     */
    public final void saveIdTokenString(@NonNull Context context, @NonNull String idTokenString) {
        // Resolves the last login YID first, so the token string is saved for whoever logged in
        // last.
        synchronized (DataManager.this) {
            String yid = loadLoginYID(context);
            if (TextUtils.isEmpty(yid)) {
                YConnectLogger.warn(TAG, "Failed to save IdTokenString. Please login.");
                return;
            }
            if (TextUtils.isEmpty(idTokenString)) {
                YConnectLogger.warn(TAG, "Failed to save idTokenString. idTokenString is null.");
                return;
            }
            saveIdTokenString(context, yid, idTokenString);
        }
    }

    /**
     * IDトークン文字列を保存します。
     *
     * @param context コンテキスト
     * @param yid YID
     * @param idTokenString IDトークン文字列
     */
    public final void saveIdTokenString(@NonNull Context context,
                                        @NonNull String yid,
                                        @NonNull String idTokenString) {

        synchronized (DataManager.this) {

            if (TextUtils.isEmpty(yid)) {
                YConnectLogger.warn(TAG, "Failed to save IdTokenString. YID is empty.");
                return;
            }

            if (TextUtils.isEmpty(idTokenString)) {
                YConnectLogger.warn(TAG, "Failed to save idTokenString. idTokenString is null.");
                return;
            }

            yid = yid.toLowerCase();
            AccountSecretStorage storage = new AccountSecretStorage(context, yid);

            byte[] secretKey = getSecretKey(context);

            // The string is encrypted as given and is not checked here; it is parsed only later,
            // by loadIdToken, which deletes it if parsing fails.
            String encryptedIdTokenString = CryptUtil.encryptCompose(idTokenString, secretKey);

            storage.saveIdTokenString(encryptedIdTokenString);
        }
    }

    /**
     * 最後にログインしたYIDを保存します。
     *
     * @param context コンテキスト
     * @param loginYID ログインID
     */
    public final void saveLoginYID(@NonNull Context context, @NonNull String loginYID) {
        // Overwrites the last login YID in the common store with the encrypted value as given,
        // keeping its case. The YID list is not touched; addLoginYID updates both.
        synchronized (DataManager.this) {
            if (TextUtils.isEmpty(loginYID)) {
                YConnectLogger.warn(TAG, "Failed to save login YID. YID is empty.");
                return;
            }

            if (commonStorage == null) {
                commonStorage = new CommonSecretStorage(context);
            }
            CommonSecretStorage commonStorage = this.commonStorage;

            byte[] secretKey = getSecretKey(context);

            String encryptedLoginYID = CryptUtil.encryptCompose(loginYID, secretKey);

            commonStorage.saveLoginYID(encryptedLoginYID);
        }
    }

    /**
     * snonceを保存します。
     *
     * @param context コンテキスト
     * @param snonce snonce
     */
    public final void saveSharedSnonce(@NonNull Context context, @NonNull String snonce) {
        // An empty snonce is refused. Otherwise it is stored through the common store without the
        // secret key.
        synchronized (DataManager.this) {
            if (TextUtils.isEmpty(snonce)) {
                YConnectLogger.warn(TAG, "Failed to save snonce. snonce is null.");
                return;
            }

            if (commonStorage == null) {
                commonStorage = new CommonSecretStorage(context);
            }
            commonStorage.saveSharedSnonce(snonce);
        }
    }

    /**
     * V2トークンへのアップデートを行ったことを保存します。
     *
     * @param context コンテキスト
     * @param isUpdated V2トークンへのアップデートを行ったかどうか
     */
    public final void saveUpdatedToV2Token(@NonNull Context context, boolean isUpdated) {
        // Writes the V2 update flag without the instance lock.
        if (commonStorage == null) {
            commonStorage = new CommonSecretStorage(context);
        }
        commonStorage.saveUpdatedToV2Token(isUpdated);
    }

    /**
     * userInfoObjectを保存します。
     *
     * @param context コンテキスト
     * @param yid YID
     * @param userInfoObject userInfoObject
     */
    public final void saveUserInfo(@NonNull Context context,
                                   @NonNull String yid,
                                   @NonNull UserInfoObject userInfoObject) {

        synchronized (DataManager.this) {

            if (TextUtils.isEmpty(yid)) {
                YConnectLogger.warn(TAG, "Failed to save UserInfo. YID is empty.");
                return;
            }

            if (userInfoObject == null) {
                YConnectLogger.warn(TAG, "Failed to save userInfoObject. userInfoObject is null.");
                return;
            }

            yid = yid.toLowerCase();
            AccountSecretStorage storage = new AccountSecretStorage(context, yid);

            // The object is serialised to JSON with Gson before encryption; loadUserInfo reverses
            // both steps in the opposite order.
            String sessionIdJson = new Gson().toJson(userInfoObject);

            byte[] secretKey = getSecretKey(context);

            String encryptedIdTokenString = CryptUtil.encryptCompose(sessionIdJson, secretKey);

            storage.saveUserInfo(encryptedIdTokenString);
        }
    }

    /**
     * userInfoObjectを保存します。
     *
     * @param context コンテキスト
     * @param userInfoObject userInfoObject
     */
    public final void saveUserInfo(@NonNull Context context, @NonNull UserInfoObject userInfoObject) {
        synchronized (DataManager.this) {
            String yid = loadLoginYID(context);
            if (TextUtils.isEmpty(yid)) {
                YConnectLogger.warn(TAG, "Failed to save UserInfo. Please login.");
                return;
            }

            if (userInfoObject == null) {
                YConnectLogger.warn(TAG, "Failed to save userInfoObject. userInfoObject is null.");
                return;
            }

            saveUserInfo(context, yid, userInfoObject);
        }
    }

    /**
     * v1SharedIdTokenを保存します。
     *
     * @param context コンテキスト
     * @param v1SharedIdToken v1SharedIdToken
     */
    public final void saveV1SharedIdToken(@NonNull Context context,
                                          @NonNull String v1SharedIdToken) {
        // getSecretKey creates commonStorage itself when needed, so it can run before the null
        // check below.
        synchronized (DataManager.this) {
            if (TextUtils.isEmpty(v1SharedIdToken)) {
                YConnectLogger.warn(TAG, "Failed to save v1SharedIdToken. v1SharedIdToken is null.");
                return;
            }
            byte[] secretKey = getSecretKey(context);
            String encryptedV1SharedIdToken = CryptUtil.encryptCompose(v1SharedIdToken, secretKey);

            if (commonStorage == null) {
                commonStorage = new CommonSecretStorage(context);
            }
            commonStorage.saveV1SharedIdToken(encryptedV1SharedIdToken);
        }
    }

    /**
     * v2SharedIdTokenを保存します。
     *
     * @param context コンテキスト
     * @param v2SharedIdToken v2SharedIdToken
     */
    public final void saveV2SharedIdToken(@NonNull Context context,
                                          @NonNull String v2SharedIdToken) {
        // Mirrors saveV1SharedIdToken, writing the encrypted value into the v2 slot.
        synchronized (DataManager.this) {
            if (TextUtils.isEmpty(v2SharedIdToken)) {
                YConnectLogger.warn(TAG, "Failed to save v2SharedIdToken. v2SharedIdToken is null.");
                return;
            }
            byte[] secretKey = getSecretKey(context);
            String encryptedV2SharedIdToken = CryptUtil.encryptCompose(v2SharedIdToken, secretKey);

            if (commonStorage == null) {
                commonStorage = new CommonSecretStorage(context);
            }
            commonStorage.saveV2SharedIdToken(encryptedV2SharedIdToken);
        }
    }

    /**
     * Cookieを保存します。
     *
     * @param context コンテキスト
     * @param cookie cookie
     */
    public final void saveYahooCookie(@NonNull Context context, @NonNull String cookie) {
        // Resolves the last login YID and checks the cookie before delegating; the YID overload
        // repeats the cookie check.
        synchronized (DataManager.this) {
            String yid = loadLoginYID(context);
            if (TextUtils.isEmpty(yid)) {
                YConnectLogger.warn(TAG, "Failed to save YCookie. Please login.");
                return;
            }
            if (TextUtils.isEmpty(cookie)) {
                YConnectLogger.warn(TAG, "Failed to save cookie. cookie is null.");
                return;
            }
            saveYahooCookie(context, yid, cookie);
        }
    }

    /**
     * Cookieを保存します。
     *
     * @param context コンテキスト
     * @param yid YID
     * @param cookie cookie
     */
    public final void saveYahooCookie(@NonNull Context context,
                                      @NonNull String yid,
                                      @NonNull String cookie) {

        synchronized (DataManager.this) {

            if (TextUtils.isEmpty(yid)) {
                YConnectLogger.warn(TAG, "Failed to save YCookie. YID is empty.");
                return;
            }

            if (TextUtils.isEmpty(cookie)) {
                YConnectLogger.warn(TAG, "Failed to save cookie. cookie is null.");
                return;
            }

            yid = yid.toLowerCase();
            AccountSecretStorage storage = new AccountSecretStorage(context, yid);

            byte[] secretKey = getSecretKey(context);

            // The cookie is encrypted with the shared key and stored under the lower-cased YID;
            // loadYahooCookie decrypts it with the same key.
            String encryptedCookie = CryptUtil.encryptCompose(cookie, secretKey);

            storage.saveYahooCookie(encryptedCookie);
        }

    }

}
