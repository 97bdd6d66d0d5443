/*
 * Looks up a VehicleMapAdapter$VehicleState for an n of Location and InputVehicle in the c_2 of
 * VehicleState lists supplied at construction. call checks the a field first; otherwise
 * mapToVehicleState chains hasVehiclesForLocation and tryFindVehicleByVin over those lists.
 */
package com.prironia.func;

import android.support.v4.i.n;

import com.prironia.adapter.VehicleMapAdapter$VehicleState;
import com.prironia.model.InputVehicle;
import com.prironia.model.Location;
import com.ixtatia.miniguava.Collections3;

import java.util.List;

import rx.c.g;
import rx.c_2;

/**
 * Input< Location, Vehicle> -> VehicleState
 */
public class InputVehicleToVehicleStateMapper implements g<n<Location, InputVehicle>, c_2<VehicleMapAdapter$VehicleState>> {

    private final c_2<List<VehicleMapAdapter$VehicleState>> vehicleStates;

    public InputVehicleToVehicleStateMapper(c_2<List<VehicleMapAdapter$VehicleState>> vehicleStates) {
        this.vehicleStates = vehicleStates;
    }

    @Override
    public c_2<VehicleMapAdapter$VehicleState> call(n<Location, InputVehicle> locationInputVehiclePair) {
        // A null a field skips every lookup and returns c_2.a with a null VehicleState.
        if (locationInputVehiclePair.a == null) {
            return c_2.a((VehicleMapAdapter$VehicleState) null);
        } else {
            return mapToVehicleState(locationInputVehiclePair);
        }
    }

    private c_2<VehicleMapAdapter$VehicleState> mapToVehicleState(n<Location, InputVehicle> locationInputVehiclePair) {
        // The lambda given to a tests the list against the a field's Location, the one given to d
        // picks the state matching the b field's vin, and c gets 1.
        return vehicleStates
                .a(vehicleStates -> hasVehiclesForLocation(vehicleStates, locationInputVehiclePair.a))
                .d(vehicleStates -> tryFindVehicleByVin(vehicleStates, locationInputVehiclePair.b.vin))
                .c(1);
    }

    private VehicleMapAdapter$VehicleState tryFindVehicleByVin(List<VehicleMapAdapter$VehicleState> vehicleStates, String vin) {
        // equals is called on each stored vehicle.vin, so those must be non-null; a null vin
        // argument simply matches nothing.
        return Collections3.tryFind(vehicleStates, v -> v.vehicle.vin.equals(vin));
    }

    private boolean hasVehiclesForLocation(List<VehicleMapAdapter$VehicleState> vehicleStates, Location location) {
        // An empty list yields false without searching; otherwise the result is true only when
        // tryFind returns non-null for a state whose location equals the given one.
        return (!vehicleStates.isEmpty() && Collections3.tryFind(vehicleStates, v -> v.location.equals(location)) != null);
    }
}
