/*
 * Binder interface for location updates, availability changes and flush completion.
 */
package location.callbacks;

import android.os.IInterface;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public interface LocationCallback extends IInterface {
    void onLocationResult(LocationResult result);

    void onLocationAvailability(LocationAvailability availability);

    void onFlushComplete();
}
