/*
 * Defines the Binder contract for passing one SharedData between processes: read it, store it, or
 * delete the stored ID tokens. A service implements the abstract Stub, whose onTransact unpacks
 * each incoming Parcel and calls the matching method. Callers go through asInterface, which
 * returns the local object in the same process, or else a SharedDataServiceProxy that packs each
 * call into a Parcel and sends it with transact. Both sides must agree on the descriptor string,
 * on the codes (1 get, 2 save, 3 delete), and on the layout: an int presence marker (1, or 0 for
 * null) followed by the SharedData fields.
 */
package jp.co.weltalin.yconnect.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Y!SSOアプリと通信するService用インタフェース。
 **/
public interface ISharedDataService extends IInterface {

    /**
     * 共有トークンを削除します。
     *
     * @throws RemoteException RemoteException
     */
    void deleteSharedIdToken() throws RemoteException;

    /**
     * 共有データを取得します。
     *
     * @return 共有データ
     * @throws RemoteException RemoteException
     */
    SharedData getSharedData() throws RemoteException;

    /**
     * 共有データを保存します。
     *
     * @param sharedData 共有データ
     * @throws RemoteException RemoteException
     */
    void saveSharedData(SharedData sharedData) throws RemoteException;

    /**
     * {@link ISharedDataService}のBinder実装。
     *
     */
    abstract class Stub extends Binder implements ISharedDataService {

        /**
         * インタフェース名指定。
         */
        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface with the same
            // string returns it and asInterface can skip the proxy within one process.
            attachInterface(this, "jp.co.weltalin.yconnect.sdk.ISharedDataService");
        }

        /**
         * IBinderを{@link ISharedDataService}に変換します。
         * 同一プロセスのインスタンスであればそのまま返し、そうでなければプロキシを返します。
         *
         * @param binder 接続先のIBinder
         * @return ISharedDataService（binderがnullの場合はnull）
         */
        public static ISharedDataService asInterface(IBinder binder) {
            // A null binder gives null rather than a proxy.
            if (binder == null) {
                return null;
            }
            IInterface iIf = binder.queryLocalInterface("jp.co.weltalin.yconnect.sdk.ISharedDataService");
            // Remote binders, and local objects of another type registered under this descriptor,
            // are wrapped in a proxy so that each call goes through transact.
            if ((iIf == null) || !(iIf instanceof ISharedDataService)) {
                return new SharedDataServiceProxy(binder);
            }
            return (ISharedDataService) iIf;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * リモート側のServiceを呼び出すプロキシ。
         */
        static class SharedDataServiceProxy implements ISharedDataService {
            private IBinder binder;

            /**
             * コンストラクタ。
             *
             * @param binder 接続先のIBinder
             */
            SharedDataServiceProxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public final IBinder asBinder() {
                return binder;
            }

            @Override
            public final void deleteSharedIdToken() throws RemoteException {
                // Both parcels come from the platform pool and are recycled in finally, even when
                // transact or readException throws.
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try {
                    localParcel1.writeInterfaceToken("jp.co.weltalin.yconnect.sdk.ISharedDataService");
                    // Code 3 must match the delete case in onTransact. Flag 0 makes the call
                    // synchronous, so the reply is already filled when transact returns.
                    binder.transact(3, localParcel1, localParcel2, 0);
                    // Rethrows here any exception the service wrote into the reply in place of
                    // writeNoException.
                    localParcel2.readException();
                } finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }

            @Override
            public final SharedData getSharedData() throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                SharedData localSharedData1 = null;
                try {
                    localParcel1.writeInterfaceToken("jp.co.weltalin.yconnect.sdk.ISharedDataService");
                    binder.transact(1, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                    // This is the presence marker from the stub. 0 means the service returned
                    // null, so no fields are read and null is returned.
                    if (localParcel2.readInt() != 0) {
                        localSharedData1 = SharedData.CREATOR.createFromParcel(localParcel2);
                    }
                    return localSharedData1;
                } finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }

            @Override
            public final void saveSharedData(SharedData sharedData) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try {
                    localParcel1.writeInterfaceToken("jp.co.weltalin.yconnect.sdk.ISharedDataService");
                    // A null argument is sent as marker 0 with no fields, and the stub turns it
                    // back into null before calling saveSharedData.
                    if (sharedData != null) {
                        localParcel1.writeInt(1);
                        sharedData.writeToParcel(localParcel1, 0);
                    } else {
                        localParcel1.writeInt(0);
                    }
                    binder.transact(2, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }
        }

        /**
         * リモートからの呼び出しを処理します。
         * 1: getSharedData、2: saveSharedData、3: deleteSharedIdToken。
         *
         * @param what トランザクションコード
         * @param paramParcel1 受信データ
         * @param paramParcel2 返信データ
         * @param poly トランザクションのフラグ
         * @return 処理した場合はtrue
         * @throws RemoteException RemoteException
         */
        @Override
        public boolean onTransact(int what, Parcel paramParcel1, Parcel paramParcel2, int poly) throws RemoteException {
            // Each code first checks the interface token the proxy wrote; enforceInterface throws
            // SecurityException when it does not match.
            switch (what) {
                case 1:
                    paramParcel1.enforceInterface("jp.co.weltalin.yconnect.sdk.ISharedDataService");
                    SharedData localISharedDataService = getSharedData();
                    // The exception header must come before the marker and fields, because the
                    // proxy reads them in that order.
                    paramParcel2.writeNoException();
                    if (localISharedDataService == null) {
                        paramParcel2.writeInt(0);
                    } else {
                        paramParcel2.writeInt(1);
                        // SharedData.writeToParcel ignores the flags value and always writes its
                        // three strings.
                        localISharedDataService.writeToParcel(paramParcel2, 1);
                    }
                    return true;
                case 2:
                    paramParcel1.enforceInterface("jp.co.weltalin.yconnect.sdk.ISharedDataService");
                    SharedData localSharedData2;
                    // Mirrors the proxy's marker: 0 becomes a null argument.
                    if (paramParcel1.readInt() == 0) {
                        localSharedData2 = null;
                    } else {
                        localSharedData2 = SharedData.CREATOR.createFromParcel(paramParcel1);
                    }
                    saveSharedData(localSharedData2);
                    paramParcel2.writeNoException();
                    return true;
                case 3:
                    paramParcel1.enforceInterface("jp.co.weltalin.yconnect.sdk.ISharedDataService");
                    deleteSharedIdToken();
                    paramParcel2.writeNoException();
                    return true;
                // For this code only the descriptor string is written, with no exception header,
                // and the call is reported as handled.
                case 1598968902:
                    paramParcel2.writeString("jp.co.weltalin.yconnect.sdk.ISharedDataService");
                    return true;
                default:
                    // Unrecognized codes go to Binder's default handling.
                    return super.onTransact(what, paramParcel1, paramParcel2, poly);
            }
        }
    }
}
