/*
 * Binder interface with one call, requestReferrer, which sends an options Bundle and receives a
 * Bundle back. The stub's asInterface returns an in-process implementation when the binder has one
 * for the descriptor. Otherwise it wraps the binder in a proxy that marshals the call through
 * ParcelUtils and RemoteProxy.
 */
package app.installreferrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.ParcelUtils;
import ipc.RemoteProxy;
import ipc.RemoteStub;

public interface InstallReferrerService extends IInterface {
	Bundle requestReferrer(Bundle opts) throws RemoteException;

	abstract class InstallReferrerStub extends RemoteStub implements InstallReferrerService {

		public static InstallReferrerService asInterface(IBinder binder) {
			// A null binder yields null rather than a proxy.
			if (binder == null) {
				return null;
			}
			IInterface local = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
			if (local instanceof InstallReferrerService) {
				return (InstallReferrerService) local;
			} else {
				return new InstallReferrerProxy(binder);
			}
		}

		public static class InstallReferrerProxy extends RemoteProxy implements InstallReferrerService {
			InstallReferrerProxy(IBinder remote) {
				super(remote);
			}

			@Override
			public final Bundle requestReferrer(Bundle opts) throws RemoteException {
				Parcel data = obtainParcel();
				ParcelUtils.writeBundle(data, opts);
				Parcel reply = transact(data);
				// The Bundle is read before the reply parcel is recycled, since a recycled Parcel
				// must not be read again.
				Bundle result = ParcelUtils.readParcelable(reply, Bundle.CREATOR);
				reply.recycle();
				return result;
			}
		}
	}
}
