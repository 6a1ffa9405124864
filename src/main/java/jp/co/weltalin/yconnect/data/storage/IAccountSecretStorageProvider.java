package jp.co.weltalin.yconnect.data.storage;

import android.content.Context;

/**
 * Callers get a per-YID storage through this interface rather than constructing it themselves.
 */
public interface IAccountSecretStorageProvider {
    /**
     * AccountSecretStorageのファクトリメソッド
     * @param context Android Context
     * @param yid YID
     * @return AccountSecretStorage指定したyidにあったitem保存用のStorage
     */
    AccountSecretStorage createAccountSecretStorage(Context context, String yid);
}
