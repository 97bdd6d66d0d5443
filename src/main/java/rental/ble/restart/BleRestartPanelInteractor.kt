/*
 * Panel-level facade over restart and blink state. restartBle forwards to the restart interactor.
 * combinedState pairs the latest restart state with the latest BlinkState. bleRestartState reports
 * Unavailable for every item from dismissReservation. Both streams are deferred, so nothing is
 * subscribed when the class is built; each subscriber gets a fresh chain.
 */
package rental.ble.restart

import app.config.ReservedVehicleController
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import map.panel.ui.vehicle.reserved.domain.BlinkState
import dagger.Module
import vehicle.reservation.state.BleRestartStatus
import vehicle.reservation.state.BleTroubleshootingState

@Module
class BleRestartPanelInteractor(
        private val bleRestartInteractor: BleRestartInteractor,
        private val blinkiInteractor: ReservedVehicleController
) {

    /**
     * defer postpones the call to dismissReservation until subscription, which keeps the
     * constructor from touching the controller.
     */
    val bleRestartState: Observable<BleRestartStatus> =
            Observable.defer { bleRestartStatusStream(this) }

    val combinedState: Observable<BleTroubleshootingState> =
            Observable.defer { combinedStateStream(this) }

    /**
     * The request only triggers a restart for current subscribers of restartStates, for example
     * through combinedState. With none, it is dropped.
     */
    fun restartBle() = bleRestartInteractor.requestRestart()

    /**
     * Delegates to the controller's refresh method.
     */
    fun stopBlinking() = blinkiInteractor.refresh()

    private fun blinkiState(): Observable<BlinkState> {
        return blinkiInteractor.observe()
    }

    private fun bleRestartStatusStream(panel: BleRestartPanelInteractor): Observable<BleRestartStatus> {
        return panel.blinkiInteractor.dismissReservation()
            .map(ToRestartState)
    }

    private fun combinedStateStream(panel: BleRestartPanelInteractor): Observable<BleTroubleshootingState> {
        // combineLatest emits only after both sources have emitted. restartStates starts with
        // Idle, so the first output waits on the first BlinkState; afterwards, every change on
        // either side emits a new pair.
        return Observable.combineLatest(
            panel.bleRestartInteractor.restartStates,
            panel.blinkiState(),
            CombineStates
        )
    }

    private object CombineStates :
        BiFunction<RestartState, BlinkState, BleTroubleshootingState> {
        override fun apply(
            bleRestartState: RestartState,
            blinkState: BlinkState
        ): BleTroubleshootingState {
            return BleTroubleshootingState(
                blinkyState = blinkState,
                bleRestartState = bleRestartState
            )
        }
    }

    private object ToRestartState : Function<Unit, BleRestartStatus> {
        /**
         * The incoming item is ignored, so every dismissReservation emission becomes Unavailable.
         */
        override fun apply(t: Unit): BleRestartStatus {
            return BleRestartStatus.Unavailable
        }
    }

}
