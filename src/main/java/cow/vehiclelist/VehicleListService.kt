/*
 * Extends the vehicle-list responses with a call reporting added and removed vehicles.
 */
package cow.vehiclelist

import cow.vehiclelist.incoming.VehicleListResponses

interface VehicleListService : VehicleListResponses {
    fun updateVehicleList(addedVehicles: List<VehicleDto>, removedVehicles: List<String>)
}
