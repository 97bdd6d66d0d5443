package cow.cow_client

import cow.vehiclelist.LocationBasedVehicleListUpdate
import io.reactivex.rxjava3.functions.Predicate

class CowClientFilterEventsOnlyFromThisLocation1(
    private val locationId: Long
) : Predicate<LocationBasedVehicleListUpdate> {
    override fun test(it: LocationBasedVehicleListUpdate): Boolean {
        // Updates tagged with any other location are dropped, so each filter passes only its own
        // location.
        return it.locationId == locationId
    }
}
