/*
 * Client side of the remote id service. Each call builds a request parcel that carries the
 * interface token and sends it through the base class under a fixed transaction code. It then
 * reads one reply value and recycles the reply before returning.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy extends BaseServiceProxy implements AdvertisingIdService {

  /**
   * Package-private, so callers get instances from the stub's asInterface when no same-process
   * object is found.
   */
  AdvertisingIdServiceProxy(IBinder remote) {
    super(remote, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
  }

  @Override
  public final String getAdvertisingId() throws RemoteException {
    Parcel parcel = this.createRequestParcel();
    Parcel result = this.transactAndRead(1, parcel);
    String adId = result.readString();
    // The reply parcel returned by transactAndRead belongs to this method and is recycled once its
    // string has been read.
    result.recycle();
    return adId;
  }

  // The argument is not sent; the request always carries true.
  @Override
  public final boolean setOptOut(boolean arg) throws RemoteException {
    Parcel arg_parcel = this.createRequestParcel();
    ParcelHelper.writeBoolean(arg_parcel, true);
    Parcel result_parcel = this.transactAndRead(2, arg_parcel);
    boolean result = ParcelHelper.readBoolean(result_parcel);
    result_parcel.recycle();
    return result;
  }
}
