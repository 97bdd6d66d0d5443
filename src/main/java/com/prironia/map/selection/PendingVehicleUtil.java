/*
 * Looks up the fetched vehicle state whose VIN equals the input vehicle's VIN, giving null when
 * either input is missing or nothing matches.
 */
package com.prironia.map.selection;

import com.prironia.adapter.VehicleMapAdapter.VehicleState;
import com.prironia.model.InputVehicle;
import com.ixtatia.miniguava.Collections3;

import java.util.List;

public class PendingVehicleUtil {

    public static VehicleState mapToVehicleState(InputVehicle vehicle, List<VehicleState> fetchedVehicles) {
        if (fetchedVehicles == null || fetchedVehicles.isEmpty() || vehicle == null) {
            return null;
        }
        return  tryFindVehicleByVin(fetchedVehicles, vehicle.vin);
    }

    private static VehicleState tryFindVehicleByVin(List<VehicleState> vehicles, String vin) {
        // The candidate's VIN is the receiver of equals, so a null input VIN matches nothing.
        return Collections3.tryFind(vehicles, v -> v.vehicle.vin.equals(vin));
    }

}
