/*
 * Binds the interactor's combined troubleshooting state and restart status streams, with the main
 * scheduler, into the start/stop action base class; starting triggers the interactor's BLE restart
 * and stopping asks it to stop blinking.
 */
package rental.tordavan.ui.view

import rental.ble.restart.BleRestartPanelInteractor
import vehicle.reservation.state.BleRestartStatus
import vehicle.reservation.state.BleTroubleshootingState
import io.reactivex.rxjava3.core.Scheduler
import framework.action.SimpleStartStopActionPresenter
import scopes.InjectableMarker

@InjectableMarker
class BleRestartPanelPresenter(
    private val interactor: BleRestartPanelInteractor,
    mainScheduler: Scheduler
) :
    SimpleStartStopActionPresenter<BleTroubleshootingState, BleRestartStatus>(
        interactor.combinedState,
        interactor.bleRestartState,
        mainScheduler
    ) {
    fun startInteractor() {
        interactor.restartBle()
    }

    fun stopInteractor() {
        interactor.stopBlinking()
    }
}
