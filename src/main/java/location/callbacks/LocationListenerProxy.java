/*
 * Client-side wrapper for a remote ILocationListener binder; it can only be built within this
 * package, for example by LocationListenerStub.asInterface.
 */
package location.callbacks;

import android.os.IBinder;

import com.google.android.gms.internal.location.zza;

public final class LocationListenerProxy extends zza implements LocationListener {

    LocationListenerProxy(final IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.ILocationListener");
    }
}
