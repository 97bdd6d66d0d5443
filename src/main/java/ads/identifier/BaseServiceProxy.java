/*
 * Binder plumbing shared by the proxies. createRequestParcel starts a request stamped with the
 * interface token, and transactAndRead sends it synchronously and hands back the reply. The
 * request parcel is always recycled here. The reply belongs to the caller unless a runtime
 * exception occurs, in which case it is recycled before rethrowing.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseServiceProxy implements IInterface {
  private final IBinder remote;
  private final String descriptor;

  // The descriptor argument is ignored; the advertising id service token is always used.
  protected BaseServiceProxy(IBinder remote, String descriptor) {
    this.remote = remote;
    this.descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
  }

  @Override
  public final IBinder asBinder() {
    return this.remote;
  }

  protected final Parcel createRequestParcel() {
    Parcel parcel = Parcel.obtain();
    parcel.writeInterfaceToken(this.descriptor);
    return parcel;
  }

  protected final Parcel transactAndRead(int remoteMethodId, Parcel parcel) throws RemoteException {
    Parcel result = Parcel.obtain();

    try {
      this.remote.transact(remoteMethodId, parcel, result, 0);
      // Rethrows any exception the remote side recorded in the reply, before callers read result
      // values from it.
      result.readException();
    } catch (RuntimeException e) {
      result.recycle();
      throw e;
    } finally {
      parcel.recycle();
    }

    return result;
  }
}
