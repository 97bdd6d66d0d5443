/*
 * Restores the user's place after process death by storing the given vehicle as the selected
 * vehicle and then opening the start rental flow with that vehicle's info. A flag in the companion
 * object lets only the first call do this.
 */
package trip.garrario

import androidUtils.LogScope
import app.logging3.Logger2
import model.Vehicle
import javax.inject.Singleton
import rx.model.toOptional
import vehicle2.LastFocusedVehicleRepository

@Singleton
class LastFocusedVehicleRestorer(
    private val garraRioFlowProvider: UserInGarraRioFlowProvider,
    private val lastFocusedVehicleRepository: LastFocusedVehicleRepository
) {
    fun restoreFocusedVehicle(vehicle: Vehicle) {
        if (!restored) {
            Logger2.warn(LogScope.SCREEN, "Restoring after process death: entering start rental flow and re-focusing the vehicle")
            lastFocusedVehicleRepository.setSelectedVehicle(vehicle.toOptional())
            garraRioFlowProvider.startFlow(vehicleInfo = vehicle.toGarraRioVehicleInfo())
        }
        // Set outside the if, so every call after the first skips the restore, whatever vehicle it
        // passes.
        restored = true
    }

    private companion object {
        // Shared across instances so the restore happens only once per process
        private var restored = false
    }
}
