/*
 * Runs vehicle-event historization from start. It combines the enabled flag, the offline driver
 * state and the direct connection state into one of three actions, and switches to the work for
 * the latest action. While observing, each vehicle event is toasted and logged, and three seconds
 * without a new event reinitializes the SDK as a flush. A lost connection triggers one immediate
 * flush instead.
 */
package trip.garrario.bmw.historization

import android.content.Context
import androidUtils.LogScope
import commonutils.ToastWrapper
import cow.cow_client.offline_driver_state.OfflineDriverStateRepository
import cow.offlinedriverstate.OfflineDriverState
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import framework.Startable
import java.util.concurrent.TimeUnit
import app.logging3.Logger2
import rx.model.Optional
import rx.observers.subscribeStrictly as subscribeStrictlyCompletable
import trip.ble.ConnectionState
import trip.ble.ConnectionStateStore
import trip.bmw.BmwSdkRepository
import trip.garrario.bmw.logging.toReadableString as eventToString

@javax.inject.Singleton
class InRentalBmwHistorizationSupervisor(
    private val bmwSdkRepository: BmwSdkRepository,
    private val offlineDriverStateRepository: OfflineDriverStateRepository,
    private val context: Context,
    private val directCarConnectionStatusRepository: ConnectionStateStore,
    private val inRentalBmwHistorizationEnabledRepository: InRentalBmwHistorizationEnabledRepository,
    private val timeoutScheduler: Scheduler,
    private val ioScheduler: Scheduler,
) : Startable {

    /**
     * Outputs of actions(); repeats are dropped, so the same action never restarts the running
     * work.
     */
    private enum class Action {
        StopObserving,
        FlushAndStopObserving,
        Observe
    }

    // Events are observed only while historization is enabled, the trip is HW42 and the car is
    // directly connected; losing the connection triggers a final flush.
    private fun actions(): Observable<Action> = Observable.combineLatest(
        inRentalBmwHistorizationEnabledRepository.observeEnabled(),
        offlineDriverStateRepository.observeModel()
    ) { enabled: Boolean, (offlineDriverState): Optional<out OfflineDriverState> ->
        enabled to offlineDriverState
    }.switchMap { (enabled: Boolean, offlineDriverState: OfflineDriverState?) ->
        val hw42: Boolean = offlineDriverState is OfflineDriverState.Trip.Hw42
        // switchMap drops the old connection stream whenever the flag or driver state emits, so
        // disabling while connected goes straight to StopObserving.
        if (enabled && hw42) {
            connectedState().map {
                if (it) {
                    Action.Observe
                } else {
                    // A first connection value that is already disconnected also yields a flush.
                    Action.FlushAndStopObserving
                }
            }
        } else {
            Observable.just(Action.StopObserving)
        }
    }.distinctUntilChanged()

    /**
     * Runs as long as the SDK's event stream does; each event is only reported here.
     */
    private fun observeVehicleEvents(): Completable =
        bmwSdkRepository.getSdkOnce().flatMapCompletable { bmwSdk ->
            bmwSdk.observeVehicleEvents()
                .doOnNext { event ->
                    val message = "Vehicle event arrived: ${event.eventToString()}"
                    ToastWrapper.show(
                        context,
                        message,
                        ToastWrapper.Scope.VEHICLE_EVENT
                    )
                    Logger2.debug(LogScope.HW42_VEHICLE_EVENT, message)
                }
                .switchMapCompletable {
                    // Each new event cancels the pending timer, so the flush follows 3 quiet
                    // seconds: events at 0s and 2s flush at 5s. Initialization errors are
                    // swallowed so a failed flush does not end the event subscription.
                    val trigger = flushAfterTimeout()
                        .andThen(
                            bmwSdk.initialize().onErrorComplete().subscribeOn(ioScheduler)
                        )
                    trigger
                }
        }

    /**
     * Moves between non-connected states map to false and are dropped as repeats.
     */
    private fun connectedState(): Observable<Boolean> =
        directCarConnectionStatusRepository.getStateObservable()
            .map { connectionState: ConnectionState ->
                connectionState == ConnectionState.Connected
            }.distinctUntilChanged()

    /**
     * Announces the flush, then reinitializes the SDK on ioScheduler with errors turned into
     * completion.
     */
    private fun flushOnDisconnect() =
        bmwSdkRepository.getSdkOnce().flatMapCompletable { bmwSdk ->
            ToastWrapper.show(
                context,
                "Triggering events flush due to disconnection",
                ToastWrapper.Scope.EVENTS_HISTORIZATION
            )
            Logger2.info(
                LogScope.BMW_SDK, "Triggering events flush due to disconnection"
            )
            bmwSdk.initialize().onErrorComplete().subscribeOn(ioScheduler)
        }

    /**
     * The toast and log run only if the timer is not cancelled first.
     */
    private fun flushAfterTimeout() =
        Completable.timer(3L, TimeUnit.SECONDS, timeoutScheduler)
            .doOnComplete {
                ToastWrapper.show(
                    context,
                    "Triggering events flush due to no new events arriving in 3 seconds",
                    ToastWrapper.Scope.EVENTS_HISTORIZATION
                )
                Logger2.info(
                    LogScope.BMW_SDK,
                    "Triggering events flush due to no new events arriving in 3 seconds"
                )
            }

    /**
     * switchMapCompletable disposes the previous action's work when a new action arrives, e.g.
     * Observe to FlushAndStopObserving cancels the event subscription and any pending timer before
     * flushing.
     */
    override fun start() {
        actions()
            .switchMapCompletable { action: Action ->
                when (action) {
                    // Keeps nothing running but holds the stream open until the next action.
                    Action.StopObserving -> Completable.never()
                    Action.FlushAndStopObserving -> {
                        flushOnDisconnect()
                    }

                    Action.Observe -> {
                        observeVehicleEvents()
                    }
                }
            }.subscribeStrictlyCompletable()
    }

    companion object
}
