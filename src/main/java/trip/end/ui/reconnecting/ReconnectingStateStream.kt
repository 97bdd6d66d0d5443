/*
 * Decides which reconnection banner state to show for the rented vehicle. It combines the latest
 * offline rented vehicle with the HW43 offline-end toggle. When the toggle is on and the vehicle
 * is HW43, only HiddenState is emitted; otherwise stateMapper maps the vehicle model's connection
 * states. Each combined emission replaces the previous inner stream through switchMap, and
 * repeated identical states are dropped.
 */
package trip.end.ui.reconnecting

import app.config.FeatureToggles
import scopes.Injectable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import trip.reconnect.ReconnectState
import app.vehicle.OfflineRentedVehicleRepository
import app.vehicle.RentedVehicleModel
import rx.extensions.CurrentAndPrevious
import rx.extensions.pairWithPrevious
import toggle.data.Feature
import trip.end.ui.reconnecting.ReconnectingState.ConnectingState
import trip.end.ui.reconnecting.ReconnectingState.HiddenState
import trip.end.ui.reconnecting.ReconnectingState.ReconnectedState
import vehicle.HardwareVersion
import java.util.concurrent.TimeUnit

@Injectable
class ReconnectingStateStream(
    rentedVehicleModel: RentedVehicleModel,
    featureTogglesProvider: FeatureToggles,
    offlineRentedVehicleRepository: OfflineRentedVehicleRepository,
    private val timerScheduler: Scheduler
) {
    /**
     * combineLatest waits until both sources have emitted once, then emits again whenever either
     * one changes.
     */
    val stateObservable: Observable<ReconnectingState> =
        Observable.combineLatest(
            offlineRentedVehicleRepository.observe(),
            featureTogglesProvider.observeEnabled(Feature.OFFLINE_END_RENTAL_FOR_HW43).toObservable()
        ) { offlineRentedVehicle, offlineSyveFenHW43Enabled ->
            Pair(offlineRentedVehicle, offlineSyveFenHW43Enabled)
        }.switchMap { (offlineRentedVehicle, offlineSyveFenHW43Enabled) ->
            val rentedVehicle = offlineRentedVehicle.value
            // Offline end of rental on HW43 vehicles keeps the message hidden
            if (offlineSyveFenHW43Enabled && rentedVehicle != null && rentedVehicle.hardwareVersion == HardwareVersion.HW43) {
                // The explicit type argument types this branch as ReconnectingState, matching the
                // mapped stream in the other branch.
                Observable.just<ReconnectingState>(HiddenState)
            } else {
                // Subscribes afresh to the vehicle model's states each time the vehicle or the
                // toggle changes.
                stateMapper.observeReconnectionStates(rentedVehicleModel.observe(), timerScheduler)
            }
        }.distinctUntilChanged()

    companion object stateMapper {
        fun observeReconnectionStates(
            connectionStateObservable: Observable<ReconnectState>,
            timerScheduler: Scheduler
        ): Observable<ReconnectingState> {
            // Because of switchMap, a new connection state that arrives within the five seconds
            // cancels the pending timer, and the newer state is shown at once.
            return connectionStateObservable
                .pairWithPrevious()
                .switchMap { currentAndPrevious ->
                    if (isConnectionLossTransition(currentAndPrevious)) {
                        // Shows the reconnected message for five seconds before the current state
                        Observable.timer(5000, TimeUnit.MILLISECONDS, timerScheduler)
                            .map { convertState(currentAndPrevious.current()) }
                            .startWithItem(ReconnectedState)
                    } else {
                        Observable.just(convertState(currentAndPrevious.current()))
                    }
                }
        }

        private fun isConnectionEvent(state: ReconnectState): Boolean {
            return state is ReconnectState.Reconnecting || state is ReconnectState.ActiveState
        }

        // True only when the previous state was Reconnecting or ActiveState and the current one is
        // neither; a null previous never triggers it. For example, Reconnecting(10) followed by
        // any other state emits ReconnectedState, then HiddenState five seconds later.
        private fun isConnectionLossTransition(reconnectStateCurrentAndPrevious: CurrentAndPrevious<out ReconnectState>): Boolean {
            val previous = reconnectStateCurrentAndPrevious.previous()
            return !isConnectionEvent(reconnectStateCurrentAndPrevious.current()) && previous != null && isConnectionEvent(
                previous
            )
        }

        // Reconnecting keeps its remaining seconds, ActiveState maps to FailedState, and every
        // other state maps to HiddenState.
        private fun convertState(reconnectState: ReconnectState): ReconnectingState {
            return when (reconnectState) {
                is ReconnectState.Reconnecting -> ConnectingState.Reconnecting(reconnectState.remainingTimeSeconds)
                is ReconnectState.ActiveState -> ConnectingState.FailedState
                else -> HiddenState
            }
        }
    }
}
