/*
 * Predicate that passes a location-based vehicle list update only when its location id equals the
 * id given at construction.
 */
package cow.client

import cow.vehiclelist.LocationBasedVehicleListUpdate
import io.reactivex.rxjava3.functions.Predicate

private class EventFromLocationFilter(private val locationId: Long) : Predicate<LocationBasedVehicleListUpdate> {
    override fun test(it: LocationBasedVehicleListUpdate): Boolean {
        return it.locationId == locationId
    }
}
