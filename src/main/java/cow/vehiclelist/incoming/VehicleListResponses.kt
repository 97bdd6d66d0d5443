package cow.vehiclelist.incoming

import concurrency.Flowable
import cow.vehiclelist.LocationBasedVehicleListUpdate
import cow.vehiclelist.VehiclesDelta

interface VehicleListResponses {

    /**
     * Emits incremental add/remove changes; vehicleListUpdates carries full per-location lists.
     */
    fun vehicleListDeltaUpdates(): Flowable<VehiclesDelta>

    fun vehicleListUpdates(): Flowable<LocationBasedVehicleListUpdate>
}
