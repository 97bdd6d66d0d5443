/*
 * Display states for a reserved vehicle. Each variant carries the vehicle and differs only in
 * readiness.
 */
package app.reservation5

sealed class ReservedVehicleState {
    abstract val vehicle: StationReservedVehicle

    data class Upcoming(override val vehicle: StationReservedVehicle) : ReservedVehicleState()

    data class Ready(override val vehicle: StationReservedVehicle) : ReservedVehicleState()
}
