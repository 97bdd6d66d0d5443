/*
 * Fetches the vehicles near the current location through the open API client, every 30 seconds and
 * each time the location source emits. Progress is reported to a LoadingStateProvider: setLoading
 * before each request, and setDone after each list or on an error.
 */
package com.prironia.provider.vehicle;

import android.content.Context;

import com.prironia.communication.api.openapi.OpenApiClient;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.model.Location;
import com.prironia.model.Vehicle;
import com.prironia.provider.vehicle.loading.LoadingStateProvider;
import com.prironia.rx.transformers.RetryTransformer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class UnreservedApiVehicleProvider {
    private final Observable<List<Vehicle>> vehiclesRefreshObservable;

    public UnreservedApiVehicleProvider(Context context, OpenApiClient apiClient, CurrentLocationProvider currentLocationProvider, LoadingStateProvider loadingStateProvider) {
        vehiclesRefreshObservable = initialize(context, apiClient, currentLocationProvider, loadingStateProvider, Observable.interval(0, 30, TimeUnit.SECONDS));
    }

    public Observable<List<Vehicle>> getVehicles() {
        return vehiclesRefreshObservable;
    }

    private Observable<List<Vehicle>> initialize(final Context context, OpenApiClient apiClient, CurrentLocationProvider currentLocationProvider, final LoadingStateProvider loadingStateProvider, Observable<Long> updateInterval) {
        // combineLatest starts only after the location source emits once, and nulls are filtered
        // out, so no request is made without a location; each later tick re-sends the last
        // location.
        final Observable<List<Vehicle>> refreshedVehiclesObservable = Observable.combineLatest(
                currentLocationProvider.getCurrentLocationWithRefresh(),
                updateInterval,
                (location, interval) -> location)
                .filter(t -> t != null)
                .doOnNext(loc -> loadingStateProvider.setLoading())
                .switchMap(location -> apiClient
                        .getVehicles(location)
                        .compose(RetryTransformer.create(context, UnreservedApiVehicleProvider.class.getSimpleName())))
                .doOnNext(v -> loadingStateProvider.setDone())
                .doOnError(e -> loadingStateProvider.setDone());

        return refreshedVehiclesObservable;
    }

}
