/*
 * Declares the remote binder contract: fetch an advertising id string and send an opt-out flag.
 */
package ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
  String getAdvertisingId() throws RemoteException;

  boolean setOptOut(boolean flag) throws RemoteException;
}
