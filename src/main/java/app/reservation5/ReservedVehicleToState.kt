package app.reservation5

import io.reactivex.rxjava3.functions.Function as l_2

/**
 * A blank licence plate, including whitespace only, yields Upcoming; any other plate yields Ready.
 */
internal object ReservedVehicleToState : l_2<StationReservedVehicle, ReservedVehicleState> {
    override fun apply(t: StationReservedVehicle): ReservedVehicleState = when {
        t.licencePlate.isBlank() -> ReservedVehicleState.Upcoming(vehicle = t)
        else -> ReservedVehicleState.Ready(vehicle = t)
    }
}
