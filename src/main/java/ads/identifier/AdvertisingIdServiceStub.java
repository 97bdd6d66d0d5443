/*
 * Turns a raw binder into the id service interface, preferring an object in this process and
 * otherwise wrapping the binder in a proxy.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdServiceStub extends ServiceBinder implements AdvertisingIdService {

  public static AdvertisingIdService asInterface(IBinder binder) {
    if (binder == null) {
      return null;
    } else {
      // For a binder from another process, queryLocalInterface yields no local object, so the
      // proxy is built.
      IInterface iinterface = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
      return (AdvertisingIdService) (iinterface instanceof AdvertisingIdService ? (AdvertisingIdService) iinterface : new AdvertisingIdServiceProxy(binder));
    }
  }
}
