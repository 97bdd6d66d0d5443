/*
 * Pairs each pending vehicle pushed in through setPendingVehicle with a location from the location
 * list, and exposes the pairs as a stream. The one subject is shared by every stream that
 * pendingShowVehicle returns, and each pairing goes through createLocationVehiclePair.
 */
package com.prironia.map.selection;

import com.prironia.location.CurrentLocationProvider;
import com.prironia.model.InputVehicle;
import com.prironia.model.Location;
import com.prironia.provider.LocationProvider;
import com.ixtatia.miniguava.Collections3;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import rx.Observable;
import rx.subjects.PublishSubject;

public class PendingVehicleModel {

    @EqualsAndHashCode
    @AllArgsConstructor
    public static class LocationInputVehicle {
        public final Location location;
        public final InputVehicle inputVehicle;
    }

    /**
     * As a PublishSubject it replays nothing, so a vehicle set before a subscriber attaches is
     * never seen by that subscriber.
     */
    private final PublishSubject<InputVehicle> pendingVehicleSubject = PublishSubject.a();

    private final LocationProvider locationProvider;

    private final CurrentLocationProvider currentLocationProvider;

    public PendingVehicleModel(LocationProvider locationProvider, CurrentLocationProvider currentLocationProvider) {
        this.locationProvider = locationProvider;
        this.currentLocationProvider = currentLocationProvider;
    }

    /**
     * Passing null yields a null pair downstream, which PendingVehicleProvider filters out.
     */
    public void setPendingVehicle(InputVehicle inputVehicle) {
        pendingVehicleSubject.onNext(inputVehicle);
    }

    /**
     * Empty lists are skipped, so pairing waits until at least one location exists; consecutive
     * equal lists are dropped too.
     */
    private Observable<List<Location>> locations() {
        return locationProvider.getLocations()
                .filter(locations -> !locations.isEmpty())
                .distinctUntilChanged();
    }

    /**
     * combineLatest emits nothing until a vehicle has been set and a non-empty list has arrived.
     * After that, a change on either side re-pairs the latest vehicle with the latest list, and
     * the Lombok-generated equals lets distinctUntilChanged drop repeated pairs.
     */
    public Observable<LocationInputVehicle> pendingShowVehicle() {
        return Observable.combineLatest(
                pendingVehicleSubject,
                locations(),
                this::createLocationVehiclePair)
                .distinctUntilChanged();
    }

    // Returns null when no vehicle is pending; otherwise pairs it with the closest or the matching location.
    final LocationInputVehicle createLocationVehiclePair(InputVehicle pendingVehicleViewModel, List<Location> locations) {
        if (pendingVehicleViewModel == null)
            return null;
        Location pendingVehicleLocation = pendingVehicleViewModel.pos != null
                ? currentLocationProvider.getClosestLocation(locations, pendingVehicleViewModel.pos)
                : Collections3.tryFind(locations, location -> location.id == pendingVehicleViewModel.locationId.longValue());
        return new LocationInputVehicle(pendingVehicleLocation, pendingVehicleViewModel);
    }
}
