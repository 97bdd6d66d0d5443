package app.map.target

import app.map.target.Target as Target2
import io.reactivex.rxjava3.functions.Function as l_2
import map.route.domain.State
import rental.data.RentedVehicle
import rx.model.Optional
import rx.model.toOptional

object RentedVehicleToTarget : l_2<Optional<RentedVehicle>, Optional<Target2>> {
    override fun apply(t: Optional<RentedVehicle>): Optional<Target2> {
        val (rentedVehicle) = t
        // While the ignition is on, the rented vehicle is no target, since the driver is already
        // in it.
        val vehicle = rentedVehicle?.takeIf { !it.ignitionIsOn }
        // A vehicle without coordinates also yields an empty target.
        return vehicle?.coordinates?.let { Target2(it, RouteTarget.VehicleTarget(vin = vehicle.vin, state = State.RENTED)) }
            .toOptional()
    }
}
