/*
 * Emits the vehicle that VehicleListComparator sorts first for the user's latest fresh location.
 * It is recomputed whenever the location or the vehicle list changes. defer builds the chain
 * separately for each subscriber, and combineLatest waits for both a location and a non-empty
 * list.
 */
package com.prironia.provider.vehicle;

import android.location.Location;

import com.prironia.list.vehicle.VehicleListComparator;
import com.prironia.location.UserLocationModel;
import com.prironia.model.Vehicle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.syvodor.maps.model.LatLng;

import rx.Observable;

public class ClosestVehicleProvider {

    private final Observable<Vehicle> closestVehicleObservable;
    private final VehicleListComparator comparator = new VehicleListComparator();

    public ClosestVehicleProvider(VehicleProvider vehicleProvider, UserLocationModel userLocationProvider) {
        closestVehicleObservable = Observable.defer(() -> observeFindingClosestVehicle(vehicleProvider, userLocationProvider));
    }

    private Observable<Vehicle> observeFindingClosestVehicle(VehicleProvider vehicleProvider, UserLocationModel userLocationModel) {
        Observable<LatLng> locationObservable = userLocationModel.getFreshLocationObservable()
                .map(location -> new LatLng(location.getLatitude(), location.getLongitude()));

        // Empty lists are dropped because findClosestVehicle reads element 0 and would throw on
        // them; the last non-empty list stays in use.
        Observable<List<Vehicle>> vehicleListObservable = vehicleProvider.getVehicles()
                .filter(list -> !list.isEmpty());

        return Observable.combineLatest(locationObservable, vehicleListObservable, this::findClosestVehicle);
    }

    final Vehicle findClosestVehicle(LatLng location, List<Vehicle> vehicles) {
        // Sorting a copy means the upstream list is never reordered, and an unmodifiable input
        // list does not make the sort throw.
        List<Vehicle> vehiclesList = new ArrayList<>(vehicles);
        // The comparator is one shared field, given the new location right before each sort.
        comparator.setCurrentLocation(location);
        Collections.sort(vehiclesList, comparator);
        Vehicle closestVehicle = vehiclesList.get(0);

        return closestVehicle;
    }

    public Observable<Vehicle> getClosestVehicle() {
        return closestVehicleObservable;
    }
}
