/*
 * Binder-side base for ILocationListener, with asInterface choosing between a local listener and a
 * proxy under the same descriptor string.
 */
package location.callbacks;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.location.zzb;

public abstract class LocationListenerStub extends zzb implements LocationListener {
    /**
     * Passes its interface name as the descriptor, as LocationCallbackStub does.
     */
    protected LocationListenerStub() {
        super("com.google.android.gms.location.ILocationListener");
    }

    public static LocationListener asInterface(final IBinder iBinder) {
        // A binder in the same process yields its LocationListener directly; a remote binder, or a
        // local object of another type, is wrapped in LocationListenerProxy.
        final IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.location.ILocationListener");
        if (queryLocalInterface instanceof LocationListener) {
            return (LocationListener) queryLocalInterface;
        }
        return new LocationListenerProxy(iBinder);
    }
}
