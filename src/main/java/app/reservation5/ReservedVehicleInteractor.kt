/*
 * Keeps the latest submitted vehicle, replays it to new subscribers, and streams its display state
 * while skipping consecutive equal states.
 */
package app.reservation5

import com.jakewharton.rxrelay3.BehaviorRelay

class ReservedVehicleInteractor() {
    private val vehicleRelay = BehaviorRelay.create<StationReservedVehicle>()

    val states = vehicleRelay
        .map(ReservedVehicleToState)
        .distinctUntilChanged()

    fun publishVehicle(vehicle: StationReservedVehicle) = vehicleRelay.accept(vehicle)
}
