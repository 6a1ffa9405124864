/*
 * Delivers shared ID token data to a listener. It uses local storage through DataManager when a V2
 * token is stored there. Otherwise it binds to the shared data service of each installed package
 * that PackageUtil returns. Each GetServiceConnection queries one service: in GET_SNONCE_ONLY mode
 * the first non-null result wins, and in GET_V2_ID_TOKEN mode the non-empty fields are merged into
 * sharedResult until all three are filled. finishOnce delivers a single result. finish unbinds all
 * connections, stores the snonce and the V1 token locally, and calls the listener.
 */
package jp.co.weltalin.yconnect.sso.aidl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.weltalin.yconnect.core.util.PackageUtil;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.data.DataManager;
import jp.co.weltalin.yconnect.sdk.ISharedDataService;
import jp.co.weltalin.yconnect.sdk.SharedData;
import jp.co.weltalin.yconnect.sdk.SharedDataService;

public class GetSharedData {

    private final String tag = GetSharedData.class.getSimpleName();
    private ArrayList connections;
    private Context context;
    private GetSharedDataListener listener;
    private DataManager dataManager;
    /**
     * Last value returned by a service; stays null when the remote call throws.
     */
    private SharedData remoteData;
    /**
     * Fields collected across services in GET_V2_ID_TOKEN mode; both fields are reset whenever a
     * GetServiceConnection is constructed.
     */
    private SharedData sharedResult;
    private boolean finished;
    private int boundCount;
    /**
     * Chooses how the connection callbacks combine results; perform(listener) uses
     * GET_SNONCE_ONLY.
     */
    private int mode;
    public static final int GET_SNONCE_ONLY = 0;
    public static final int GET_V2_ID_TOKEN = 2;

    public GetSharedData(Context context) {
        this.context = context;
        this.dataManager = DataManager.getInstance();
    }

    public void perform(GetSharedDataListener getListener) {
        perform(getListener, GET_SNONCE_ONLY);
    }

    public void perform(GetSharedDataListener getListener, int mode) {

        listener = getListener;
        this.mode = mode;
        finished = false;
        boundCount = 0;
        // An empty or null local V2 token sends the request to the remote services; a non-empty
        // one builds the result from the three locally stored values.
        String v2SharedIdToken = dataManager.loadV2SharedIdToken(context);
        SharedData sharedData =
            TextUtils.isEmpty(v2SharedIdToken)
                ? null
                : new SharedData(
                    dataManager.loadV1SharedIdToken(context),
                    dataManager.loadSharedSnonce(context),
                    v2SharedIdToken
                );

        if (sharedData == null) {

            List<String> packageList = PackageUtil.getInstalledYahooPackageList(context);
            connections = new ArrayList();

            for (Iterator packageIterator = packageList.iterator(); packageIterator.hasNext(); ) {
                String packageName = (String)packageIterator.next();
                ServiceConnection client = new GetServiceConnection(this);
                // The intent carries the service class name as its action as well as an explicit
                // component in the target package.
                Intent intent = new Intent( SharedDataService.class.getName() );
                intent.setClassName(packageName, SharedDataService.class.getName());
                if (context.bindService(intent, client, Context.BIND_AUTO_CREATE)) {
                    boundCount++;
                }
                connections.add(client);
            }

            // No bind succeeded, so no callback will come; the listener receives null directly.
            if (boundCount == 0) {
                YConnectLogger.error(tag, "bind service error.");
                finish(null);
            }

        }
        else {

            // connections may still be null on this path, which finish checks before unbinding.
            finish(sharedData);

        }

    }

    private void finishOnce(SharedData data) {
        synchronized (this) {
            if (finished) {
                return;
            }
            finished = true;
            finish(data);
        }
    }

    /**
     * The snonce is saved only when it is non-empty, and the V1 token only alongside it; the V2
     * token is never saved here.
     */
    private void finish(SharedData data) {
        if (connections != null) {
            for (Iterator it = connections.iterator(); it.hasNext();) {
                ServiceConnection sc = (ServiceConnection) it.next();
                context.unbindService(sc);
            }
        }
        if (data != null && !TextUtils.isEmpty(data.getSharedSnonce())) {
            dataManager.saveSharedSnonce(context, data.getSharedSnonce());
            if (!TextUtils.isEmpty(data.getV1SharedIdToken())) {
                dataManager.saveV1SharedIdToken(context, data.getV1SharedIdToken());
            }
        }
        // The listener is cleared after the call, so a later perform needs a new listener.
        listener.onFinishedGetSharedData(data);
        listener = null;
    }

    class GetServiceConnection implements ServiceConnection {

        private GetSharedData owner = GetSharedData.this;
        private GetSharedData host;
        private ISharedDataService service;

        public GetServiceConnection(GetSharedData gsd) {
            host = gsd;
            // These writes go to the outer GetSharedData, so every connection built in the loop
            // resets the shared state again.
            remoteData = null;
            sharedResult = new SharedData("", "", "");
        }

        @Override
        public final void onServiceConnected(ComponentName className, IBinder serviceIBinder) {
            service = ISharedDataService.Stub.asInterface(serviceIBinder);
            // Stays true only when this callback has already delivered a result, so that it skips
            // the countdown.
            boolean isFinished = true;
            try {
                remoteData = service.getSharedData();
            } catch (RemoteException e) {
                YConnectLogger.error(owner.tag, "failed to get shared data.");
            }

            if (remoteData != null) {
                // Any non-null result finishes at once, even one with empty fields; finish then
                // stores only the non-empty values.
                if (owner.mode == owner.GET_SNONCE_ONLY) {
                    host.finishOnce(remoteData);
                }
                else if (owner.mode == owner.GET_V2_ID_TOKEN) {
                    // Non-empty values overwrite earlier ones. If service A returns the snonce and
                    // the V1 token, and service B returns the V2 token, B's callback finds all
                    // three present and delivers sharedResult.
                    if (!TextUtils.isEmpty(remoteData.getV1SharedIdToken())) {
                        sharedResult.setV1SharedIdToken(remoteData.getV1SharedIdToken());
                    }
                    if (!TextUtils.isEmpty(remoteData.getSharedSnonce())) {
                        sharedResult.setSharedSnonce(remoteData.getSharedSnonce());
                    }
                    if (!TextUtils.isEmpty(remoteData.getV2SharedIdToken())) {
                        sharedResult.setV2SharedIdToken(remoteData.getV2SharedIdToken());
                    }
                    if (TextUtils.isEmpty(sharedResult.getV1SharedIdToken())
                     || TextUtils.isEmpty(sharedResult.getSharedSnonce())
                     || TextUtils.isEmpty(sharedResult.getV2SharedIdToken())
                    ) {
                        isFinished = false;
                    }
                    else {
                        host.finishOnce(sharedResult);
                    }
                }
                else {
                    isFinished = false;
                }
                // finishOnce has already been called, so this callback must not also count down.
                if (isFinished) {
                    return;
                }
            }

            // With two bound services that both return incomplete data in V2 mode, the count goes
            // 2, 1, 0, and at zero the collected fields are delivered if a snonce was found,
            // otherwise null.
            owner.boundCount--;
            if (owner.boundCount <= 0) {
                if (owner.mode == owner.GET_SNONCE_ONLY) {
                    // Reaching zero here means no service returned non-null data.
                    host.finishOnce(null);
                }
                else if (owner.mode == owner.GET_V2_ID_TOKEN) {
                    if (TextUtils.isEmpty(sharedResult.getSharedSnonce())) {
                        host.finishOnce(null);
                    }
                    else {
                        // スノンスが取得できていれば、揃っていない値も含めて集めたものを返す
                        host.finishOnce(sharedResult);
                    }
                }
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            // Only clears the reference; it does not count down.
            service = null;
        }

    }
}
