package location.callbacks;

import android.os.IInterface;

/**
 * Contract of the location listener binder interface, as LocationListenerStub and
 * LocationListenerProxy name it.
 */
public interface LocationListener extends IInterface {
}
