/*
 * Turns the pending-vehicle pairs from PendingVehicleModel into two streams. One releases the
 * vehicle once loading is done and the user is at its location; the other feeds the map animation
 * once a location list exists. Both are built once, and the getters return the same objects.
 */
package com.prironia.map.selection;

import com.prironia.location.CurrentLocationProvider;
import com.prironia.map.selection.PendingVehicleModel.LocationInputVehicle;
import com.prironia.model.InputVehicle;
import com.prironia.provider.LocationProvider;
import com.prironia.provider.vehicle.loading.LoadingState;
import com.prironia.provider.vehicle.loading.VehicleLoadingStateProvider;

import rx.Observable;

public class PendingVehicleProvider {

    private final Observable<InputVehicle> pendingVehicleVinObservable;

    private final Observable<LocationInputVehicle> pendingVehicleAnimationObservable;

    public PendingVehicleProvider(LocationProvider locationProvider,
                                  CurrentLocationProvider currentLocationProvider,
                                  VehicleLoadingStateProvider loadingStateProvider,
                                  PendingVehicleModel pendingVehicleModel) {
        // Waits for loading to finish, then for the user's current location to equal the pair's
        // location, if it has one; switchMap drops the previous wait whenever a newer pending
        // vehicle or loading state arrives.
        pendingVehicleVinObservable = pendingVehicleModel.pendingShowVehicle()
                .filter(pendingVehicle -> pendingVehicle != null)
                .switchMap(pendingVehicle -> loadingStateProvider.getLoadingState()
                        .filter(state -> state == LoadingState.DONE)
                        .map(state -> pendingVehicle))
                .switchMap(pendingVehicle -> currentLocationProvider.getCurrentLocationNullableWithRefresh()
                        .distinctUntilChanged()
                        .filter(location -> pendingVehicle.location == null || location != null && location.equals(pendingVehicle.location))
                        .map(location -> pendingVehicle))
                .map(pendingVehicle -> pendingVehicle.inputVehicle)
                .distinctUntilChanged();

        // take(1) keeps only the first location list, and the lambda ignores it. It only holds
        // back pairs until some list has arrived, after which every non-null pair passes.
        pendingVehicleAnimationObservable = Observable.combineLatest(
                locationProvider.getLocations().take(1),
                pendingVehicleModel.pendingShowVehicle().filter(pendingVehicle -> pendingVehicle != null),
                (locations, pendingVehicle) -> pendingVehicle);
    }

    public Observable<InputVehicle> observePendingVehicle() {
        return pendingVehicleVinObservable;
    }

    public Observable<LocationInputVehicle> observePendingVehicleMapAnimation() {
        return pendingVehicleAnimationObservable;
    }
}
