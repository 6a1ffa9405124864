/*
 * Binds to the shared data service in each installed package that PackageUtil returns, asks each
 * service to delete its shared ID token, and then tells the listener it is done. perform records
 * the listener and counts successful binds in boundCount. Each connection's callback counts that
 * number down, and the callback that reaches zero calls finishOnce, which unbinds every connection
 * and notifies the listener. If no bind succeeds, perform finishes at once. The field initializer
 * sets boundCount to zero, and perform does not reset it.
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
import jp.co.weltalin.yconnect.sdk.ISharedDataService;
import jp.co.weltalin.yconnect.sdk.SharedDataService;

public class DeleteSharedIdToken {

    private final String tag = DeleteSharedIdToken.class.getSimpleName();
    private ArrayList connections;
    private Context context;
    private DeleteSharedIdTokenListener listener;
    /**
     * Set by finishOnce so that a second callback that reaches zero does not unbind or notify
     * again.
     */
    private boolean finished;
    /**
     * Number of successful binds whose callbacks have not yet run; the operation ends when it
     * reaches zero.
     */
    private int boundCount = 0;


    public DeleteSharedIdToken(Context context) {
        this.context = context;
    }

    /**
     * The check and the set happen under one lock, so only the first caller goes on to finish.
     */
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
     * Unbinds every recorded connection, including those whose bind returned false, then notifies
     * and drops the listener and context; perform must not be called again after this.
     */
    private void finish() {
        for (Iterator it = connections.iterator(); it.hasNext(); ) {
            DeleteServiceConnection sc = (DeleteServiceConnection)it.next();
            context.unbindService(sc);
        }
        listener.onFinishedDeleteSharedIdToken();
        listener = null;
        context = null;
    }

    public void perform(DeleteSharedIdTokenListener deleteListener) {
        listener = deleteListener;
        finished = false;
        List<String> packageList = PackageUtil.getInstalledYahooPackageList(context);
        connections = new ArrayList();
        for (Iterator packageIterator = packageList.iterator(); packageIterator.hasNext(); ) {
            String packageName = (String) packageIterator.next();
            DeleteServiceConnection client = new DeleteServiceConnection(this);
            Intent intent = new Intent();
            intent.setClassName(packageName, SharedDataService.class.getName());
            // With three packages where two binds succeed, boundCount becomes 2, and the second
            // connected callback brings it to zero.
            if (context.bindService(intent, client, Context.BIND_AUTO_CREATE)) {
                boundCount++;
            }
            // The connection is kept even when the bind fails, so finish unbinds it as well.
            connections.add(client);
        }
        // No callback will arrive here, so finish runs directly; this path does not set finished.
        if (boundCount == 0) {
            YConnectLogger.error(tag, "bind service error.");
            finish();
        }
    }

    class DeleteServiceConnection implements ServiceConnection {

        private ISharedDataService service;
        /**
         * perform passes this to the constructor, so owner and token refer to the same instance.
         */
        private DeleteSharedIdToken owner = DeleteSharedIdToken.this;
        private DeleteSharedIdToken token;

        public DeleteServiceConnection(DeleteSharedIdToken dst) {
            token = dst;
        }

        @Override
        public final void onServiceConnected(ComponentName className, IBinder serviceIBinder) {
            service = ISharedDataService.Stub.asInterface(serviceIBinder);
            try {
                service.deleteSharedIdToken();
            } catch (RemoteException e) {
                YConnectLogger.error(owner.tag, "failed to delete shared data.");
            }
            // Counts down even after a RemoteException, so a failing service still lets the
            // operation complete.
            owner.boundCount--;
            if (owner.boundCount <= 0) {
                token.finishOnce();
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            // Only clears the binder reference; boundCount is left unchanged.
            service = null;
        }

    }
}
