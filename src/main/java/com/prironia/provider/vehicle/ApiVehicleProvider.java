/*
 * Merges the vehicle lists from an unreserved and a reserved source into one stream. Each source
 * is seeded with an empty list, so combineLatest emits as soon as either source has data. Every
 * later list from either side re-runs merge with the newest pair. Errors are logged and still
 * passed downstream.
 */
package com.prironia.provider.vehicle;

import com.prironia.model.Vehicle;
import com.prironia.utils.LogWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;

public class ApiVehicleProvider {

    private final Observable<List<Vehicle>> listObservable;

    public ApiVehicleProvider(UnreservedApiVehicleProvider unreservedVehicleProvider, ReservedApiVehicleProvider reservedVehicleProvider) {
        listObservable = Observable.combineLatest(unreservedVehicleProvider.getVehicles().startWith(Collections.<Vehicle>emptyList()),
                reservedVehicleProvider.getVehicles().startWith(Collections.<Vehicle>emptyList()),
                (unreservedVehicles, reservedVehicles) -> merge(unreservedVehicles, reservedVehicles))
                .doOnError(throwable -> LogWrapper.e("Error while providing all Open API vehicles: ", throwable));
    }

    public Observable<List<Vehicle>> getVehicles() {
        return listObservable;
    }

    final List<Vehicle> merge(List<Vehicle> unreservedVehicles, List<Vehicle> reservedVehicles) {
        List<Vehicle> allVehicles;

        // With no reserved vehicles, the unreserved list is returned as it is, neither copied nor
        // wrapped.
        if (reservedVehicles == null || reservedVehicles.isEmpty()) {
            allVehicles = unreservedVehicles;
        } else {
            Set<Vehicle> vehiclesSet = new HashSet<>(unreservedVehicles.size() + reservedVehicles.size());
            // Reserved vehicles go in first, so when one equals an unreserved vehicle the reserved
            // instance is kept; the result follows the set's order, not the input order.
            vehiclesSet.addAll(reservedVehicles);
            vehiclesSet.addAll(unreservedVehicles);

            allVehicles = Collections.unmodifiableList(new ArrayList<>(vehiclesSet));
        }

        return allVehicles;
    }
}
