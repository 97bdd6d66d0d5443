/*
 * Decides when two optional vehicle emissions count as the same for distinctUntilChanged in the
 * pricing input.
 */
package pricing.domain

import io.reactivex.rxjava3.functions.BiPredicate
import model.Vehicle
import rx.model.Optional

internal object ReservationEquality :
    BiPredicate<Optional<Vehicle>, Optional<Vehicle>> {
    override fun test(o1: Optional<Vehicle>, o2: Optional<Vehicle>): Boolean = o1.sameVehicle(o2)

    private fun Optional<Vehicle>.sameVehicle(alt: Optional<Vehicle>): Boolean {
        val (vehicle) = this
        val (altVehicle) = alt
        // Empty values never match, so every empty emission passes downstream.
        return vehicle != null && vehicle.equalsWithReservation(altVehicle)
    }
}
