/*
 * Pulls the vehicle list out of a location-based update; the location id is dropped, so any
 * filtering by location must happen before this step.
 */
package cow.client

import cow.vehiclelist.CowVehicle
import cow.vehiclelist.LocationBasedVehicleListUpdate
import io.reactivex.rxjava3.functions.Function

private object EventVehiclesExtractor : Function<LocationBasedVehicleListUpdate, List<CowVehicle>> {
    override fun apply(it: LocationBasedVehicleListUpdate): List<CowVehicle> {
        return it.vehicles
    }
}
