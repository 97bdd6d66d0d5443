/*
 * Holds a vehicle delta as two final list fields, vehicles to add and vin strings to remove, kept
 * exactly as passed in.
 */
package cow;

import java.util.List;

import model.Vehicle;

public class DeltaVehicleUpdate {
    public final List<Vehicle> vehiclesToAdd;
    public final List<String> vinsToRemove;


    public DeltaVehicleUpdate(List<Vehicle> vehiclesToAdd, List<String> vinsToRemove) {
        this.vehiclesToAdd = vehiclesToAdd;
        this.vinsToRemove = vinsToRemove;
    }
}
