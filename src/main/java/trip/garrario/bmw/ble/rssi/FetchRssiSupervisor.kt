/*
 * Keeps FetchedRssiRepository's rssi updated with the vehicle's signal strength while the user is
 * in an active flow for an HW42 vehicle. start subscribes to GarraRioInteractor states and maps
 * each one to an RssiAction. switchMap then swaps the polling stream whenever that action changes.
 * fetchRssi polls the SDK on timerScheduler and drops repeated readings before they reach the
 * repository.
 */
package trip.garrario.bmw.ble.rssi

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import framework.Startable
import javax.inject.Singleton
import java.util.concurrent.TimeUnit
import app.vehicle.GarraRioInteractor
import rx.model.Optional
import rx.observers.subscribeStrictly
import trip.bmw.BmwSdkRepository
import trip.garrario.GarraRioState
import vehicle.HardwareVersion

@Singleton
class FetchRssiSupervisor(
    private val userInGarraRioFlowProvider: GarraRioInteractor,
    private val bmwSdkRepository: BmwSdkRepository,
    private val fetchedRssiRepository: FetchedRssiRepository,
    private val timerScheduler: Scheduler
) : Startable {

    /**
     * The action is passed through distinctUntilChanged, so repeated flow states of the same kind
     * keep the current poll running instead of restarting it.
     */
    private enum class RssiAction {
        StopObserving,
        ObserveRssi
    }

    // Polls the SDK's RSSI at a fixed interval, starting immediately.
    private fun fetchRssi() = bmwSdkRepository
        .switchOnSdk(Observable.just(Optional.empty<Int>())) { bmwSdk ->
            Observable.interval(0L, FETCH_INTERVAL_MILLIS, TimeUnit.MILLISECONDS, timerScheduler)
                .switchMapSingle { bmwSdk.observeRssi() }
        }
        .distinctUntilChanged()

    override fun start() {
        // switchMap disposes the previous inner stream on each new action, so an ObserveRssi to
        // StopObserving change cancels the interval timer.
        userInGarraRioFlowProvider.observe()
            // Only HW42 vehicles in an active start-rental flow are polled.
            .map {
                when (it) {
                    is GarraRioState.ActiveFlowState -> {
                        if (it.vehicle.hardwareVersion == HardwareVersion.HW42) {
                            RssiAction.ObserveRssi
                        } else {
                            RssiAction.StopObserving
                        }
                    }
                    else -> RssiAction.StopObserving
                }
            }
            .distinctUntilChanged()
            .switchMap { action ->
                when (action) {
                    // empty completes without emitting, so the repository keeps its last stored
                    // value rather than being reset to null.
                    RssiAction.StopObserving -> Observable.empty<Optional<Int>>()
                    RssiAction.ObserveRssi -> fetchRssi()
                }
            }
            .subscribeStrictly {
                // An empty Optional, such as fetchRssi's fallback
                // Observable.just(Optional.empty()), stores null.
                fetchedRssiRepository.rssi = it.value
            }
    }

    companion object {
        /**
         * With the initial delay of 0, the first poll runs immediately and then about four times
         * per second.
         */
        private const val FETCH_INTERVAL_MILLIS = 250L
    }
}
