/*
 * Forwards location callbacks across a binder. Each callback method writes its argument, if it has
 * one, into a parcel and passes it with a fixed transaction code to one shared send helper.
 */
package location.callbacks;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zza;
import com.google.android.gms.internal.location.zzc;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

/**
 * Calls a LocationCallback in another process: each method is sent as the transaction code
 * that LocationCallbackStub maps back onto it (1, 2, 3).
 */
final class LocationCallbackProxy extends zza implements LocationCallback {

    LocationCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.ILocationCallback");
    }

    @Override
    public void onLocationResult(LocationResult result) {
        Parcel data = zza();
        zzc.zzd(data, result);
        send(1, data);
    }

    @Override
    public void onLocationAvailability(LocationAvailability availability) {
        Parcel data = zza();
        zzc.zzd(data, availability);
        send(2, data);
    }

    @Override
    public void onFlushComplete() {
        // No argument here, so nothing is written into the parcel before it is sent.
        send(3, zza());
    }

    /**
     * The overridden callback methods cannot declare the checked RemoteException, so a failed
     * remote call is rethrown wrapped in IllegalStateException, which reaches whoever invoked the
     * callback.
     */
    private void send(int code, Parcel data) {
        try {
            zzc(code, data);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
