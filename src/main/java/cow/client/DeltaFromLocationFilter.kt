package cow.client

import cow.vehiclelist.VehiclesDelta
import io.reactivex.rxjava3.functions.Predicate

/**
 * Passes a delta for this location; only the first added vehicle is checked, not the rest.
 */
private class DeltaFromLocationFilter(private val locationId: Long) : Predicate<VehiclesDelta> {
    // Deltas without added vehicles always pass; otherwise the first added vehicle decides the location.
    override fun test(it: VehiclesDelta): Boolean =
        it.added.isEmpty() || it.added.getOrNull(0)?.locationId == locationId
}
