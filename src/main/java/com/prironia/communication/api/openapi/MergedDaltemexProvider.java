/*
 * Combines the shared Daltemex lists with the vehicles for the current location, attaching to each
 * Daltemex the unreserved vehicles whose coordinates equal its own.
 */
package com.prironia.communication.api.openapi;

import com.prironia.communication.api.ApiManager;
import com.prironia.di.annotation.ApplicationScope;
import com.prironia.model.Daltemex;
import com.prironia.model.Vehicle;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

@ApplicationScope
public class MergedDaltemexProvider {

    private final DaltemexProvider daltemexProvider;
    private final ApiManager apiManager;

    public MergedDaltemexProvider(DaltemexProvider daltemexProvider, ApiManager apiManager) {
        this.daltemexProvider = daltemexProvider;
        this.apiManager = apiManager;
    }

    /**
     * Relies on the equals method of the coordinates type, so a vehicle matches only when its
     * coordinates compare equal.
     */
    private static boolean isVehicleOnDaltemex(Daltemex daltemex, Vehicle vehicle) {
        return daltemex.coordinates.equals(vehicle.coordinates);
    }

    /**
     * Emits again whenever either the daltemex list or the vehicle list changes, once both have
     * emitted at least once.
     */
    public Observable<List<Daltemex>> getMergedParkspots() {
        return Observable.combineLatest(daltemexProvider.getParkspots(),
                apiManager.getVehiclesForCurrentLocation(),
                MergedDaltemexProvider.this::merge);
    }

    final List<Daltemex> merge(List<Daltemex> daltemexList, List<Vehicle> vehicleList) {

        return matchVehiclesToParkspots(daltemexList, vehicleList);
    }

    /**
     * Output keeps input order and size: one Daltemex per input, with an empty vehicle list when
     * nothing matches.
     */
    private List<Daltemex> matchVehiclesToParkspots(List<Daltemex> daltemexList, List<Vehicle> vehicleList) {
        List<Daltemex> result = new ArrayList<>(daltemexList.size());

        // Every vehicle is checked against every entry, so the work grows with the product of the
        // two list sizes.
        for (Daltemex daltemex : daltemexList) {
            // A fresh list per entry keeps entries from sharing a vehicle list; one vehicle can
            // still be attached to several entries with equal coordinates.
            List<Vehicle> vehiclesOnDaltemex = new ArrayList<>();
            for (Vehicle vehicle : vehicleList) {
                // Example: an entry at c1, with v1 at c1 unreserved, v2 at c1 reserved and v3 at
                // c2, gets only [v1].
                if (isVehicleOnDaltemex(daltemex, vehicle) && vehicle.reservation == null) {
                    vehiclesOnDaltemex.add(vehicle);
                }
            }
            result.add(new Daltemex(daltemex, vehiclesOnDaltemex));
        }

        return result;
    }
}
