package rental.ble.restart

import app.config.ReservedVehicleController
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.functions.BiFunction as b_2
import io.reactivex.rxjava3.functions.Function as l_2
import map.panel.ui.vehicle.reserved.domain.BlinkState
import dagger.Module as d_2
import vehicle.reservation.state.BleRestartStatus
import vehicle.reservation.state.BleTroubleshootingState

@d_2
class BleRestartPanelInteractor(
        private val bleRestartInteractor: BleRestartInteractor,
        private val blinkiInteractor: ReservedVehicleController
) {

    /**
     * Deferred, so the stream is built only when subscribed.
     */
    val bleRestartState: o_2<BleRestartStatus> =
            o_2.defer { bleRestartStatusStream(this) }

    val combinedState: o_2<BleTroubleshootingState> =
            o_2.defer { combinedStateStream(this) }

    fun restartBle() = bleRestartInteractor.requestRestart()

    fun stopBlinking() = blinkiInteractor.refresh()

    private fun blinkiState(): o_2<BlinkState> {
        return blinkiInteractor.observe()
    }

    /**
     * Every dismissal signal maps to Unavailable; there is no other status here.
     */
    private fun bleRestartStatusStream(panel: BleRestartPanelInteractor): o_2<BleRestartStatus> {
        return panel.blinkiInteractor.dismissReservation()
            .map(ToRestartState)
    }

    /**
     * Emits only after both restart and blink streams have emitted once, then on each change of
     * either.
     */
    private fun combinedStateStream(panel: BleRestartPanelInteractor): o_2<BleTroubleshootingState> {
        return o_2.combineLatest(
            panel.bleRestartInteractor.restartStates,
            panel.blinkiState(),
            CombineStates
        )
    }

    /**
     * Pairs the latest restart state with the latest blink state.
     */
    private object CombineStates :
        b_2<RestartState, BlinkState, BleTroubleshootingState> {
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

    private object ToRestartState : l_2<Unit, BleRestartStatus> {
        override fun apply(t: Unit): BleRestartStatus {
            return BleRestartStatus.Unavailable
        }
    }

}
