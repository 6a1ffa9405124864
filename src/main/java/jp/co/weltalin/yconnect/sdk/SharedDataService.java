/*
 * Exposes, through onBind, a Binder stub that lets other apps read, store and clear the shared ID
 * tokens and snonce kept by DataManager. Each of the three operations first checks the calling
 * app's signature with PackageUtil. When the check fails, get returns null while save and delete
 * do nothing, and the caller receives no error. The stub is created once per service instance, so
 * every bind gets the same object.
 */
package jp.co.weltalin.yconnect.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import jp.co.weltalin.yconnect.core.util.PackageUtil;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.data.DataManager;

/**
 * 他のアプリと共有データをやり取りします。
 * 通信はAIDLを利用して行います。
 *
 **/
public class SharedDataService extends Service {
    private static final String logTag = SharedDataService.class.getSimpleName();

    /**
     * 他のアプリと通信するためのオブジェクトです。
     */
    private ISharedDataService.Stub serviceStub = new ISharedDataService.Stub() {

        /**
         * 呼び出し元がYahooアプリの署名を持つかを判定
         *
         * @return 呼び出し元がYahooアプリの場合 true
         */
        private boolean isCallerYahooApp() {
            // 呼び出し元のuidを取得
            int callingUid = Binder.getCallingUid();
            // Binder.getCallingUid identifies the remote app only while an incoming transaction is
            // being handled, which is why the check is made inside each stub method.
            YConnectLogger.debug(logTag, "calling uid: " + callingUid);

            // 呼び出し元のパッケージ名を取得
            String[] packagesForUid = getPackageManager().getPackagesForUid(callingUid);
            // A UID with no package is treated as a failed check.
            if (packagesForUid == null || packagesForUid.length == 0) {
                YConnectLogger.error(logTag, "Failed to get packageName from calling uid.");
                return false;
            }
            // Only the first package name listed for the UID is passed to the signature check.
            String processName = packagesForUid[0];
            YConnectLogger.debug(logTag, "calling processName:" + processName);

            // 呼び出し元アプリの署名を検証
            return PackageUtil.isYahooAppSignature(getApplicationContext(), processName);
        }

        /**
         * 共有トークンを削除します。
         * 呼び出し元がYahooアプリの場合のみ。
         *
         * @throws RemoteException RemoteException
         */
        @Override
        public final void deleteSharedIdToken() throws RemoteException {
            if (isCallerYahooApp()) {
                DataManager dataManager = DataManager.getInstance();
                Context context = getApplicationContext();
                // Both token versions are removed; the stored snonce is left as it is.
                dataManager.deleteV1SharedIdToken(context);
                dataManager.deleteV2SharedIdToken(context);
            }
        }

        /**
         * 共有データを取得します。
         * 呼び出し元がYahooアプリで、共有snonceが保存されている場合のみ。
         *
         * @return SharedData
         * @throws RemoteException RemoteException
         */
        @Override
        public final SharedData getSharedData() throws RemoteException {
            SharedData sharedData = null;

            if (isCallerYahooApp()) {
                DataManager dataManager = DataManager.getInstance();
                Context context = getApplicationContext();
                String v1SharedIdToken = dataManager.loadV1SharedIdToken(context);
                String sharedSnonce = dataManager.loadSharedSnonce(context);
                String v2SharedIdToken = dataManager.loadV2SharedIdToken(context);
                // Without an snonce nothing is returned, even if tokens are stored. The tokens
                // inside a returned object may still be empty or null.
                if (!TextUtils.isEmpty(sharedSnonce)) {
                    sharedData = new SharedData(v1SharedIdToken, sharedSnonce, v2SharedIdToken);
                }
            }

            return sharedData;
        }

        /**
         * 共有データを保存します。
         * 呼び出し元がYahooアプリの場合のみ。
         *
         * @param sharedData SharedData
         * @throws RemoteException RemoteException
         */
        @Override
        public final void saveSharedData(SharedData sharedData) throws RemoteException {
            if (isCallerYahooApp()) {
                DataManager dataManager = DataManager.getInstance();
                Context context = getApplicationContext();
                // Each field is saved only when non-empty, so a partial SharedData updates just
                // the values it carries and this method never clears a stored one.
                if (!TextUtils.isEmpty(sharedData.getV1SharedIdToken())) {
                    dataManager.saveV1SharedIdToken(context, sharedData.getV1SharedIdToken());
                }
                if (!TextUtils.isEmpty(sharedData.getSharedSnonce())) {
                    dataManager.saveSharedSnonce(context, sharedData.getSharedSnonce());
                }
                if (!TextUtils.isEmpty(sharedData.getV2SharedIdToken())) {
                    dataManager.saveV2SharedIdToken(context, sharedData.getV2SharedIdToken());
                }
            }
        }
    };

    @Override
    public IBinder onBind(Intent paramIntent) {
        // Every binding client receives this same stub instance.
        return serviceStub;
    }
}
