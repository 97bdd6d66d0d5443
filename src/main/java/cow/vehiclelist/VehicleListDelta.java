/*
 * A batch of changes applied in place to a string-keyed map of vehicles.
 */
package cow.vehiclelist;

import java.util.Map;

public interface VehicleListDelta {
    int count();
    void apply(Map<String, VehicleDto> vehicles);
}
