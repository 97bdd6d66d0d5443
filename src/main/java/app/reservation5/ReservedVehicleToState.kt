/*
 * Maps a vehicle to Upcoming when its licence plate is blank, otherwise to Ready.
 */
package app.reservation5

import io.reactivex.rxjava3.functions.Function

internal object ReservedVehicleToState : Function<StationReservedVehicle, ReservedVehicleState> {
    override fun apply(t: StationReservedVehicle): ReservedVehicleState = when {
        // Whitespace-only plates count as blank, and fromPriviVan sets an empty plate, so those
        // vehicles always map to Upcoming.
        t.licencePlate.isBlank() -> ReservedVehicleState.Upcoming(vehicle = t)
        else -> ReservedVehicleState.Ready(vehicle = t)
    }
}
