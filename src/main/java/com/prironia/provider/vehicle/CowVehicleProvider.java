/*
 * Keeps a live collection of COW vehicles for the user's location while the COW connection is up,
 * and emits an empty collection otherwise. The connection state drives location tracking, and each
 * location starts vehicle snapshots. Each snapshot is followed by deltas applied to the shared
 * vehicles field. replay(1).autoConnect subscribes upstream at the first subscriber and gives
 * later ones the latest collection.
 */
package com.prironia.provider.vehicle;

import com.prironia.cow.CowConnectionState;
import com.prironia.cow.DeltaVehicleUpdate;
import com.prironia.cow.client.CowClient;
import com.prironia.cow.lifecycle.application.CowModel;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.model.Location;
import com.prironia.model.Vehicle;
import com.prironia.utils.LogWrapper;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;

public class CowVehicleProvider {

    private final Observable<Collection<Vehicle>> vehicleConnectableObservable;
    private final CowClient cowClient;

    private Collection<Vehicle> vehicles = new HashSet<>();

    public CowVehicleProvider(CurrentLocationProvider userLocationProvider, CowModel cowListener, CowClient cowClient) {
        this.cowClient = cowClient;
        this.vehicleConnectableObservable = cowListener.getCowState()
                .switchMap(cowState -> {
                    // Any other state yields one empty list, and switchMap drops the earlier
                    // location and vehicle chain.
                    if (cowState != CowConnectionState.COW_CONNECTED && cowState != CowConnectionState.COW_CONNECTED_ANONYMOUSLY) {
                        return Observable.just(Collections.<Vehicle>emptyList());
                    }

                    return observeCowVehicles(userLocationProvider);
                })
                .replay(1).autoConnect();
    }

    private Observable<Collection<Vehicle>> observeCowVehicles(CurrentLocationProvider userLocationProvider) {
        // Equal repeated locations are skipped. Each new location first clears the cache, so
        // deltas never apply to the old location's vehicles. A null location yields an empty list.
        return userLocationProvider.getCurrentLocationNullableWithRefresh()
                .distinctUntilChanged()
                .doOnNext(location -> setVehicles(Collections.emptyList()))
                .switchMap(location -> {
                    if (location == null) {
                        return Observable.just(Collections.<Vehicle>emptyList());
                    }

                    // The leading empty list clears consumers at once, until the first snapshot
                    // for the new location arrives.
                    return observeVehicles()
                            .startWith(Collections.emptyList());
                });
    }

    /**
     * The cache is set in doOnNext before onBackpressureDrop, so an emission dropped downstream
     * still feeds the next delta.
     */
    private Observable<Collection<Vehicle>> observeVehicles() {
        return cowClient.getVehicleUpdates()
                .switchMap(vehicles -> {
                    // Caching the snapshot before subscribing to deltas makes the first delta
                    // build on it; a newer snapshot cancels the older delta chain.
                    setVehicles(vehicles);

                    return observeDeltaUpdates()
                            // Keep track of current vehicle state
                            .doOnNext(delta -> this.vehicles = delta)
                            // Start a chain with initial vehicle snapshot
                            .startWith(vehicles)
                            .onBackpressureDrop(received -> LogWrapper.w("Too many COW vehicle updates received. Will drop this one."));
                });
    }

    /**
     * The field is read at each delta, so each update applies to the result of the one before it.
     */
    private Observable<Collection<Vehicle>> observeDeltaUpdates() {
        return cowClient.getDeltaUpdates()
                .map(deltaUpdate -> updateVehicles(vehicles, deltaUpdate));
    }

    public Observable<Collection<Vehicle>> getVehicles() {
        return vehicleConnectableObservable;
    }

    private void setVehicles(Collection<Vehicle> vehicles) {
        this.vehicles = vehicles;
    }

    static Set<Vehicle> updateVehicles(Collection<Vehicle> vehicles, DeltaVehicleUpdate deltaUpdate) {
        // Capacity estimates the size of the final collection.
        // By default, HashSet will re-hash the collection when its load factor,
        // which is equal to 0.75f by default, is exceeded.
        final int capacity = Math.max(0, vehicles.size() + deltaUpdate.vehiclesToAdd.size() - deltaUpdate.vinsToRemove.size());

        // For example, 10 current vehicles, 3 to add and 2 vins to remove give a capacity of 11.
        // With 1, 0 and 3 the sum is -2, which max raises to 0, since a negative capacity makes
        // HashSet throw.
        final Set<Vehicle> newSet = new HashSet<>(capacity);

        // Delta updates contain additional vins.
        newSet.addAll(deltaUpdate.vehiclesToAdd);

        // Add existing vehicles, skipping vins to remove.
        if (deltaUpdate.vinsToRemove.isEmpty()) {
            // There are no vins to remove. We can just add all vehicles.
            newSet.addAll(vehicles);
        } else {
            for (Vehicle vehicle : vehicles) {
                // Only existing vehicles are checked against the removal list, so an added vehicle
                // whose vin is also listed stays. Added vehicles went in first, so they win over
                // equal existing ones.
                if (!deltaUpdate.vinsToRemove.contains(vehicle.vin)) {
                    // Remove duplicates if appear.
                    newSet.add(vehicle);
                }
            }
        }

        return newSet;
    }
}
