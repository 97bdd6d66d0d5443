package com.prironia.provider.daltemex;

import com.prironia.model.Daltemex;
import com.prironia.model.Vehicle;
import com.prironia.provider.vehicle.VehicleProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

public class DaltemexProvider {

    private final Observable<List<Daltemex>> daltemexConnectableObservable;

    public DaltemexProvider(EmptyDaltemexProvider emptyDaltemexProvider, VehicleProvider vehicleProvider) {
        // Recomputes the merged list whenever parkspots or vehicles emit, and replays the latest
        // result.
        daltemexConnectableObservable = Observable.combineLatest(
                emptyDaltemexProvider.getParkspots().startWith(Collections.emptyList()),
                vehicleProvider.getVehicles(),
                (daltemexList, vehicleList) -> merge(daltemexList, vehicleList)
        )
                .replay(1)
                .a();
    }

    public Observable<List<Daltemex>> getParkspots() {
        return daltemexConnectableObservable;
    }

    final List<Daltemex> merge(List<Daltemex> daltemexList, List<Vehicle> vehicleList) {
        return matchVehiclesToParkspots(daltemexList, vehicleList);
    }

    /**
     * The cost is parkspots times vehicles. Each daltemex is rebuilt with its own vehicle list,
     * and the input objects are not changed.
     */
    private List<Daltemex> matchVehiclesToParkspots(List<Daltemex> daltemexList, List<Vehicle> vehicleList) {
        List<Daltemex> result = new ArrayList<>(daltemexList.size());

        for (Daltemex daltemex : daltemexList) {
            List<Vehicle> vehiclesOnDaltemex = new ArrayList<>();

            // only unreserved vehicles standing on the daltemex are attached
            for (Vehicle vehicle : vehicleList) {
                if (isVehicleOnDaltemex(daltemex, vehicle) && vehicle.reservation == null) {
                    vehiclesOnDaltemex.add(vehicle);
                }
            }
            // A daltemex with no matching vehicles still appears, with an empty vehicle list.
            result.add(Daltemex.buildFrom(daltemex)
                    .vehicles(vehiclesOnDaltemex)
                    .build());
        }

        return result;
    }

    private static boolean isVehicleOnDaltemex(Daltemex daltemex, Vehicle vehicle) {
        // Coordinates must match exactly by equals, with no distance tolerance.
        return daltemex.coordinates.equals(vehicle.coordinates);
    }

}
