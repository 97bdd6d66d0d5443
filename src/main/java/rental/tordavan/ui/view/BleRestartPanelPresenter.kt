package rental.tordavan.ui.view

import rental.ble.restart.BleRestartPanelInteractor
import vehicle.reservation.state.BleRestartStatus
import vehicle.reservation.state.BleTroubleshootingState
import concurrency.Scheduler
import framework.action.SimpleStartStopActionPresenter
import scope.InjectableMarker

/**
 * Drives the BLE restart action from the interactor's combined state and restart status, delivered
 * on the main scheduler.
 */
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
    /**
     * Start triggers a BLE restart, and stop only ends the blinking.
     */
    override fun startInteractor() {
        interactor.restartBle()
    }

    override fun stopInteractor() {
        interactor.stopBlinking()
    }
}
