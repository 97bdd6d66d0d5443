/*
 * Exposes two Flowable streams of vehicle data: incremental deltas, and full vehicle lists tagged
 * with their location.
 */
package cow.vehiclelist.incoming

import io.reactivex.rxjava3.core.Flowable
import cow.vehiclelist.LocationBasedVehicleListUpdate
import cow.vehiclelist.VehiclesDelta

interface VehicleListResponses {

    fun vehicleListDeltaUpdates(): Flowable<VehiclesDelta>

    fun vehicleListUpdates(): Flowable<LocationBasedVehicleListUpdate>
}
