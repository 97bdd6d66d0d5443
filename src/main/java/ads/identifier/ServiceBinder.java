/*
 * Local binder that acts as its own interface object, which the stub extends for in-process
 * implementations.
 */
package ads.identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class ServiceBinder extends Binder implements IInterface {

  @Override
  public IBinder asBinder() {
    return this;
  }
}
