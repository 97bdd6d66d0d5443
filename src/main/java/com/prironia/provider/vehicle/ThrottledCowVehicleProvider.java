/*
 * Rate-limits the cow vehicle stream while letting its first value through without delay.
 */
package com.prironia.provider.vehicle;

import com.prironia.model.Vehicle;

import java.util.Collection;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class ThrottledCowVehicleProvider {
    private final Observable<Collection<Vehicle>> vehiclesObservable;

    public ThrottledCowVehicleProvider(CowVehicleProvider cowVehicleProvider) {
        // Example: with updates at 0, 200 and 700 ms, the first goes out at once and the 700 ms
        // one when the window ends at one second; the 200 ms one is dropped.
        vehiclesObservable = Observable.merge(
                cowVehicleProvider.getVehicles().take(1),
                cowVehicleProvider.getVehicles().skip(1).throttleLast(1, TimeUnit.SECONDS));

    }

    public Observable<Collection<Vehicle>> vehicles() {
        return vehiclesObservable;
    }
}
