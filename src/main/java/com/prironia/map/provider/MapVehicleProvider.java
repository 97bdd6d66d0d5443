/*
 * Turns the vehicle feed into two streams of unmodifiable vehicle-state lists for the map. One
 * stream holds every vehicle. The other narrows that list first by the current map bounds and then
 * by the known park spots. Each incoming Vehicle collection is mapped to VehicleState entries and
 * copied into a new list. Both streams replay their last list, and reserved vehicles pass both
 * filters.
 */
package com.prironia.map.provider;

import com.prironia.adapter.VehicleMapAdapter;
import com.prironia.model.Daltemex;
import com.prironia.model.Vehicle;
import com.prironia.provider.daltemex.DaltemexProvider;
import com.prironia.provider.vehicle.VehicleProvider;
import com.ixtatia.miniguava.Collections3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.syvodor.maps.model.LatLng;
import net.syvodor.maps.model.LatLngBounds;

import rx.Observable;

public class MapVehicleProvider {
    private Observable<List<VehicleMapAdapter.VehicleState>> unfilteredVehicleConnectableObservable;
    private Observable<List<VehicleMapAdapter.VehicleState>> vehicleConnectableObservable;

    @SuppressWarnings("WeakerAccess")
    static VehicleMapAdapter.VehicleState convertVehicle(Vehicle vehicle) {
        // Location and reservation are read from the vehicle itself, so each state reflects the
        // vehicle exactly as the feed delivered it.
        return new VehicleMapAdapter.VehicleState(vehicle, vehicle.location, vehicle.reservation);
    }

    @SuppressWarnings("WeakerAccess")
    static Collection<VehicleMapAdapter.VehicleState> convert(Collection<Vehicle> vehicles) {
        return Collections3.transform(vehicles, MapVehicleProvider::convertVehicle);
    }

    @SuppressWarnings("WeakerAccess")
    static <T> List<T> asUnmodifiableList(Collection<T> collection) {
        return Collections.unmodifiableList(new ArrayList<>(collection));
    }

    // Drops unreserved vehicles standing on a park spot
    @SuppressWarnings("WeakerAccess")
    static List<VehicleMapAdapter.VehicleState> filterVehicles(List<VehicleMapAdapter.VehicleState> vehicle, List<Daltemex> parkspots) {
        // With no park spots, the input list is returned untouched. This is the state until the
        // park-spot feed emits, because that feed is started with an empty list.
        if (!parkspots.isEmpty()) {
            return Collections3.filter(vehicle,
                    state -> state.vehicle.reservation != null
                            || !hasDalteMexAtCoordinates(parkspots, state.vehicle.coordinates));
        } else {
            return vehicle;
        }
    }

    private static Boolean hasDalteMexAtCoordinates(List<Daltemex> parkspots, LatLng coordinates) {
        for (Daltemex daltemex : parkspots) {
            // Matching uses LatLng equality, so a vehicle counts as standing on a spot only when
            // its coordinates equal the spot's exactly; a vehicle merely near a spot is kept.
            if (daltemex.coordinates.equals(coordinates)) return true;
        }
        return false;
    }

    public MapVehicleProvider(VehicleProvider vehicleProvider,
                              DaltemexProvider daltemexProvider,
                              MapMarkerBoundsProvider boundsProvider) {
        // replay(1) keeps the latest converted list so that a subscriber arriving later receives
        // it straight away instead of waiting for the next vehicle update.
        unfilteredVehicleConnectableObservable = vehicleProvider.getVehicles()
                .map(MapVehicleProvider::convert)
                .map(MapVehicleProvider::asUnmodifiableList)
                .replay(1)
                .a();
        // Bounds filtering runs before park-spot filtering. The result is copied again because
        // filterVehicles can hand back its input list unchanged.
        vehicleConnectableObservable = Observable.combineLatest(
                Observable.combineLatest(unfilteredVehicleConnectableObservable, boundsProvider.getBounds(), this::filterByBounds),
                daltemexProvider.getParkspots().startWith(Collections.emptyList()),
                MapVehicleProvider::filterVehicles)
                .map(MapVehicleProvider::asUnmodifiableList)
                .replay(1)
                .a();
    }

    // Reserved vehicles are always kept, others only within the bounds
    @SuppressWarnings("WeakerAccess")
    final List<VehicleMapAdapter.VehicleState> filterByBounds(List<VehicleMapAdapter.VehicleState> vehicles, LatLngBounds latLngBounds) {
        // For example, a reserved vehicle outside the bounds is kept, while an unreserved vehicle
        // outside them is dropped.
        return Collections3.filter(vehicles,
                vehicle -> vehicle.vehicle.reservation != null
                        || MapMarkerBoundsProvider.isWithinBounds(vehicle.vehicle.coordinates, latLngBounds)
        );
    }

    public Observable<List<VehicleMapAdapter.VehicleState>> getVehicles() {
        return vehicleConnectableObservable;
    }

    public Observable<List<VehicleMapAdapter.VehicleState>> getUnfilteredVehicles() {
        return unfilteredVehicleConnectableObservable;
    }
}
