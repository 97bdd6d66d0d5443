package cow.vehiclelist;

import java.util.Map;

/**
 * A change to a vehicle list, applied in place to the map of vehicles keyed by vin.
 */
public interface VehicleListDelta {
    int count();

    void apply(Map<String, VehicleDto> vehicleList);
}
