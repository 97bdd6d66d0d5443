/*
 * Builds, once per instance, one shared stream of vehicle lists that follows the current location.
 * For location id 12 the API is polled; for any other location, including null, the stream emits a
 * single empty list. switchMap drops the previous inner stream, so a location change stops the old
 * polling. replay(1) hands the latest list to each new subscriber.
 */
package com.prironia.any2go.api;

import com.prironia.location.CurrentLocationProvider;
import com.prironia.model.Location;
import com.prironia.utils.LogWrapper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class Any2GoVehicleProvider {

    private Observable<List<Any2GoVehicle>> vehicleConnectableObservable;

    public Any2GoVehicleProvider(Any2GoApi api, CurrentLocationProvider currentLocationProvider) {
        vehicleConnectableObservable = currentLocationProvider
            .getCurrentLocationNullableWithRefresh()
            .switchMap((Location location) -> {
                Observable<List<Any2GoVehicle>> vehicleObservable;
                // location id 12 is Berlin
                if (location != null && location.id == 12L) {
                    vehicleObservable = observeAny2GoVehicles(api);
                } else {
                    LogWrapper.d("Not requesting any2go vehicles outside of Berlin. location: " + location);
                    vehicleObservable = Observable.just(Collections.emptyList());
                }
                return vehicleObservable;
            })
            .replay(1)
            .a();
    }

    private Observable<List<Any2GoVehicle>> observeAny2GoVehicles(Any2GoApi api) {
        // Polls at once and then every 30 seconds. A failed request becomes an empty list inside
        // the inner switchMap, so one error does not end the polling.
        return Observable
            .interval(0, 30, TimeUnit.SECONDS)
            .switchMap(interval -> api.getVehicles()
                .onErrorReturn(throwable -> Collections.emptyList()));
    }

    /**
     * Returns the same stream on each call, so all callers share it.
     */
    public Observable<List<Any2GoVehicle>> getVehicles() {
        return vehicleConnectableObservable;
    }
}
