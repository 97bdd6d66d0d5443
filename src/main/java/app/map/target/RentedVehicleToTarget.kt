/*
 * Turns an optional rented vehicle into an optional route target at its coordinates, tagged with
 * its VIN and the RENTED state.
 */
package app.map.target

import app.map.target.Target
import io.reactivex.rxjava3.functions.Function
import map.route.domain.State
import rental.data.RentedVehicle
import rx.model.Optional
import rx.model.toOptional

object RentedVehicleToTarget : Function<Optional<RentedVehicle>, Optional<Target>> {
    override fun apply(t: Optional<RentedVehicle>): Optional<Target> {
        val (rentedVehicle) = t
        // A running ignition or missing coordinates yields an empty result.
        val vehicle = rentedVehicle?.takeIf { !it.ignitionIsOn }
        return vehicle?.coordinates?.let { Target(it, RouteTarget.VehicleTarget(vin = vehicle.vin, state = State.RENTED)) }
            .toOptional()
    }
}
