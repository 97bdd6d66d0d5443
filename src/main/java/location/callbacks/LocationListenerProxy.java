package location.callbacks;

import android.os.IBinder;

import com.google.android.gms.internal.location.a_2;

public final class LocationListenerProxy extends a_2 implements LocationListener {

    /**
     * Package-private so instances are only created by LocationListenerStub.asInterface.
     */
    LocationListenerProxy(final IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.ILocationListener");
    }
}
