/*
 * Forwards panel actions from the view to VehiclePanelViewModel. The SimpleStartStopPresenter base
 * receives the view model's getPanelState() result and the main-thread Scheduler at construction.
 */
package map.panel.ui.vehicle

import scopes.Injectable
import io.reactivex.rxjava3.core.Scheduler
import cow.reservation.ReservationCancellation
import framework.SimpleStartStopPresenter
import model.Vehicle
import rental.data.DrunkDrivingResult

@Injectable
class VehiclePanelPresenter(
    private val vehiclePanelViewModel: VehiclePanelViewModel,
    private val mainThread: Scheduler
) : SimpleStartStopPresenter<VehiclePanelState2>(
    vehiclePanelViewModel.getPanelState(),
    mainThread
) {

    fun cancelReservation(
        vehicle: Vehicle,
        reason: ReservationCancellation
    ) {
        vehiclePanelViewModel.cancelReservation(vehicle, reason)
    }

    fun handleDrunkDrivingResult(drunkDrivingResult: DrunkDrivingResult) {
        vehiclePanelViewModel.onDrunkDrivingResult(drunkDrivingResult)
    }

    /**
     * The name is generic, but the only effect is the drunk-driving dismissal callback on the view
     * model.
     */
    fun dismiss() {
        vehiclePanelViewModel.onDrunkDrivingDismissed()
    }

    /**
     * Showing the panel reserves the vehicle, and the drunk-driving flag passes through unchanged.
     */
    fun showVehiclePanel(vehicle: Vehicle, needToShowDrunkDriving: Boolean) {
        vehiclePanelViewModel.reserveVehicle(vehicle, needToShowDrunkDriving)
    }

    /**
     * Same arguments as showVehiclePanel, but routed to rentVehicle instead of reserveVehicle.
     */
    fun updateVehiclePanel(vehicle: Vehicle, needToShowDrunkDriving: Boolean) {
        vehiclePanelViewModel.rentVehicle(vehicle, needToShowDrunkDriving)
    }

}
