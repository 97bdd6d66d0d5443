/*
 * Binder-side base for ILocationCallback: it decodes incoming transactions and routes them to the
 * three LocationCallback methods, which subclasses implement. asInterface turns a raw binder into
 * a LocationCallback, giving back the local object when one exists and a proxy otherwise.
 */
package location.callbacks;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.location.zzb;
import com.google.android.gms.internal.location.zzc;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract class LocationCallbackStub extends zzb implements LocationCallback {

    public static LocationCallback asInterface(IBinder binder) {
        // A binder in the same process returns its own local object, which is used directly; any
        // other binder is wrapped in a LocationCallbackProxy.
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.location.ILocationCallback");
        return localInterface instanceof LocationCallback ? (LocationCallback) localInterface : new LocationCallbackProxy(binder);
    }

    public LocationCallbackStub() {
        super("com.google.android.gms.location.ILocationCallback");
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flag) {
        // Code 1 carries a LocationResult and code 2 a LocationAvailability, both read from data;
        // code 3 has no payload, and any other code returns false to mark it as not handled.
        switch (code) {
            case 1:
                LocationResult result = (LocationResult) zzc.zza(data, LocationResult.CREATOR);
                zzc.zzb(data);
                onLocationResult(result);
                break;
            case 2:
                LocationAvailability availability = (LocationAvailability) zzc.zza(data, LocationAvailability.CREATOR);
                zzc.zzb(data);
                onLocationAvailability(availability);
                break;
            case 3:
                onFlushComplete();
                break;
            default:
                return false;
        }
        return true;

    }
}
