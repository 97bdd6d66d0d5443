// Stand-in for the attestation SDK's isolated-service interface (not in the tree, not served):
// the binder interface that the SDK asks for a file search, in and out of process.
package com.ralrarex.approovsdkemb1.isoproc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A binder interface for one call, performFileSearch. asInterface returns the local object when
 * the binder is in this process, and otherwise a Proxy that writes the descriptor and both strings
 * into a Parcel, transacts, and reads back an int. Stub.onTransact reads them in the same order
 * before it calls performFileSearch.
 */
public interface IIsolatedService extends IInterface {
    /** Positive if the target is in the package, 0 if not, negative if the search failed. */
    int performFileSearch(String packagePath, String target) throws RemoteException;

    abstract class Stub extends Binder implements IIsolatedService {
        private static final String DESCRIPTOR = "com.ralrarex.approovsdkemb1.isoproc.IIsolatedService";
        private static final int TRANSACTION_PERFORM_FILE_SEARCH = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IIsolatedService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IIsolatedService ? (IIsolatedService) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_PERFORM_FILE_SEARCH) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            int result = performFileSearch(data.readString(), data.readString());
            reply.writeNoException();
            reply.writeInt(result);
            return true;
        }

        private static final class Proxy implements IIsolatedService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int performFileSearch(String packagePath, String target) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packagePath);
                    data.writeString(target);
                    remote.transact(TRANSACTION_PERFORM_FILE_SEARCH, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
