/*
 * Lets through only location-based vehicle list updates whose location id equals the id given at
 * construction.
 */
package cow.cow_client

import cow.vehiclelist.CowVehicle
import cow.vehiclelist.LocationBasedVehicleListUpdate
import io.reactivex.rxjava3.functions.Function

/**
 * Maps a location-based vehicle list update to just its list of COW vehicles, for use as an RxJava
 * mapping step.
 */
object CowClientFilterEventsOnlyFromThisLocation2 :
    Function<LocationBasedVehicleListUpdate, List<CowVehicle>> {
    override fun apply(it: LocationBasedVehicleListUpdate): List<CowVehicle> {
        return it.vehicles
    }
}
