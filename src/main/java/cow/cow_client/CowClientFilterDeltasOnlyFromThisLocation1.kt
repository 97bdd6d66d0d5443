package cow.cow_client

import cow.vehiclelist.VehiclesDelta
import io.reactivex.rxjava3.functions.Predicate

class CowClientFilterDeltasOnlyFromThisLocation1(
    private val locationId: Long
) : Predicate<VehiclesDelta> {
    // Deltas without added vehicles pass; otherwise the first added vehicle decides the location
    override fun test(it: VehiclesDelta): Boolean {
        // Only the first added vehicle is checked; later added vehicles with other locations are
        // not inspected.
        return it.added.getOrNull(0)?.locationId == locationId || it.added.isEmpty()
    }
}
