/*
 * Binder IPC contract with two calls: getData returns a map, and addRecord sends a string key with
 * a long value and gets a boolean back. Stub runs on the serving side: onTransact reads the
 * transaction code, checks the interface token, unpacks arguments and calls the subclass's
 * implementation. Proxy runs on the calling side and writes the same token, codes and argument
 * order into a Parcel. asInterface decides which one a caller uses. Both sides must agree exactly
 * on the descriptor, the codes and the write/read order, or calls are rejected or misread.
 */
package app.fortune;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public interface DataShareService extends IInterface {
    @SuppressWarnings("rawtypes")
    Map getData() throws RemoteException;

    boolean addRecord(String key, long value) throws RemoteException;

    abstract class Stub extends Binder implements DataShareService {
        /**
         * Token that Proxy writes first in every request and that onTransact checks with
         * enforceInterface; a mismatch makes the stub reject the call.
         */
        private static final String DESCRIPTOR
                = "jp.co.weltalin.android.yssens.IYSSensDataShareService";

        /**
         * Transaction codes are positional: getData is the first call code and addRecord the next,
         * and both sides switch on these same constants.
         */
        static final int TRANSACTION_getData = IBinder.FIRST_CALL_TRANSACTION;

        static final int TRANSACTION_addRecord = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface return it
            // directly when caller and service share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null binder gives null; a same-process binder gives the real object with no marshalling;
         * any other binder is wrapped in a Proxy.
         */
        public static DataShareService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if ((iin != null) && (iin instanceof DataShareService)) {
                return (DataShareService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query without enforcing the token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getData: {
                    data.enforceInterface(DESCRIPTOR);
                    final Map _result = this.getData();
                    reply.writeNoException();
                    reply.writeMap(_result);
                    return true;
                }
                case TRANSACTION_addRecord: {
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read string first, then long, which must match the write order
                    // in Proxy.addRecord.
                    final boolean _result = this.addRecord(data.readString(), data.readLong());
                    reply.writeNoException();
                    // The boolean travels as an int, 1 or 0; Proxy decodes any nonzero value as
                    // true.
                    reply.writeInt(((_result) ? 1 : 0));
                    return true;
                }
            }
            // Unrecognised codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        static class Proxy implements DataShareService {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @SuppressWarnings("rawtypes")
            @Override
            public Map getData() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getData, data, reply, 0);
                    // Rethrows any exception the service recorded; this must come before reading
                    // the result, matching writeNoException on the stub side.
                    reply.readException();
                    // Values are unmarshalled with this class's loader.
                    final Map result = reply.readHashMap(getClass().getClassLoader());
                    return result;
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean addRecord(String key, long number) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeLong(number);
                    remote.transact(TRANSACTION_addRecord, data, reply, 0);
                    reply.readException();
                    final boolean result = (0 != reply.readInt());
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
