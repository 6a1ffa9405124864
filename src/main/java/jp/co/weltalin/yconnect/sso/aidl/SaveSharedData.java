/*
 * Pushes one SharedData record to the shared data service of each installed package that
 * PackageUtil returns, then reports completion once through the listener. perform first replaces
 * the record's V1 token with the locally stored one. It then binds one SaveServiceConnection per
 * package and counts the successful binds. Each callback saves the record remotely and counts
 * down, and the callback that reaches zero calls finishOnce. A null record, or no successful bind,
 * finishes at once. finish unbinds every connection and drops the listener and context.
 */
package jp.co.weltalin.yconnect.sso.aidl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.weltalin.yconnect.core.util.PackageUtil;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.data.DataManager;
import jp.co.weltalin.yconnect.sdk.ISharedDataService;
import jp.co.weltalin.yconnect.sdk.SharedData;
import jp.co.weltalin.yconnect.sdk.SharedDataService;

public class SaveSharedData {

    private final String tag = SaveSharedData.class.getSimpleName();
    private ArrayList connections;
    private Context context;
    private SaveSharedDataListener listener;
    private boolean finished;
    /**
     * Initialized once and never reset by perform; the callback that brings it to zero triggers
     * finishOnce.
     */
    private int boundCount = 0;


    public SaveSharedData(Context context) {
        this.context = context;
    }

    public void perform(SharedData sharedData, SaveSharedDataListener saveListener) {

        listener = saveListener;
        finished = false;
        // Created before the null check so that finish can iterate it on the null-record path.
        connections = new ArrayList();

        if (sharedData != null) {
            // Modifies the caller's object, and every connection sends this same instance.
            sharedData.setV1SharedIdToken(DataManager.getInstance().loadV1SharedIdToken(context));
            List<String> packageList = PackageUtil.getInstalledYahooPackageList(context);
            for (Iterator packageIterator = packageList.iterator(); packageIterator.hasNext(); ) {
                String packageName = (String)packageIterator.next();
                ServiceConnection client = new SaveServiceConnection(sharedData, this);
                Intent intent = new Intent();
                intent.setClassName(packageName, SharedDataService.class.getName());
                if (context.bindService(intent, client, Context.BIND_AUTO_CREATE)) {
                    boundCount++;
                }
                // Kept even when the bind fails, so finish unbinds it too.
                connections.add(client);
            }
            if (boundCount == 0) {
                YConnectLogger.error(tag, "bind service error.");
                // No callback will arrive, so finish runs directly without setting finished.
                finish();
            }
        }
        else {
            YConnectLogger.error(tag, "sharedData is null.");
            finish();
        }
    }

    private void finishOnce() {
        synchronized (this) {
            if (finished) {
                return;
            }
            finished = true;
            finish();
        }

    }

    /**
     * Leaves context null, so the instance cannot run perform again.
     */
    private void finish() {
        for (Iterator it = connections.iterator(); it.hasNext(); ) {
            ServiceConnection sc = (ServiceConnection)it.next();
            context.unbindService(sc);
        }
        listener.onFinishedSavedSharedData();
        listener = null;
        context = null;
    }

    class SaveServiceConnection implements ServiceConnection {

        private SaveSharedData owner = SaveSharedData.this;
        private SaveSharedData host;
        private ISharedDataService service;
        private SharedData data;

        public SaveServiceConnection(SharedData shareddata, SaveSharedData ssd) {
            data = shareddata;
            host = ssd;
        }

        @Override
        public final void onServiceConnected(ComponentName className, IBinder serviceIBinder) {
            service = ISharedDataService.Stub.asInterface(serviceIBinder);
            try {
                service.saveSharedData(data);
            } catch (RemoteException e) {
                YConnectLogger.error(owner.tag, "Failed to save shared data.");
                YConnectLogger.error(owner.tag, e.getMessage());
            }
            // Counts down even after a failed save, so one failing service does not keep the
            // operation open.
            owner.boundCount--;
            if (owner.boundCount <= 0) {
                host.finishOnce();
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            // Only clears the reference; boundCount is unchanged.
            service = null;
        }

    }
}
