/*
 * Turns user triggers into blink states for the current vehicle. Each call to trigger feeds a
 * relay, and subscribers see at most one tick per three seconds. On each accepted tick, the usage
 * interactor checks whether the vehicle's VIN may blink. If it may, the client blinks the vehicle,
 * the use is recorded and tracked, and cooldown progress follows before the stream settles on
 * Unavailable. The state and status streams both read the current vehicle lazily and are shared
 * through replayingShare.
 */
package map.panel.ui.vehicle.reserved.domain

import vehicle2.CowClient2
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import app.config.AnalyticsTracker
import app.config.AnalyticsTracker.AnalyticsEvent.DropoffStarted
import cow.CowException
import javax.inject.Singleton
import map.panel.ui.vehicle.reserved.domain.BlinkState.BlinkCooldownTime
import map.panel.ui.vehicle.reserved.domain.BlinkState.Error
import map.panel.ui.vehicle.reserved.domain.BlinkState.Ready
import map.panel.ui.vehicle.reserved.domain.BlinkState.Unavailable
import map.panel.ui.vehicle.reserved.domain.Status2 as Status
import map.panel.ui.vehicle.reserved.domain.Status2.Idle
import model.Vehicle
import java.util.concurrent.TimeUnit
import rx.extensions.replayingShare

@Singleton
class BlinkyPresenter(
    private val vehicleBlinkModel: CurrentGarraRioVehicle,
    private val cowClient: CowClient2,
    private val blinkyUsageInteractor: BlinkyUsageInteractor,
    private val analytics: AnalyticsTracker,
    private val computationScheduler: Scheduler
) {

    private val relay = PublishRelay.create<Unit>()

    /**
     * Each call builds a separate throttle over the shared relay, so status and state drop repeat
     * triggers independently of each other.
     */
    private fun throttledTick(): Observable<Unit> = relay.throttleFirst(3, TimeUnit.SECONDS, computationScheduler)

    /**
     * A PublishRelay keeps nothing, so a trigger made while neither stream is subscribed is lost.
     */
    fun trigger() {
        relay.accept(Unit)
    }

    /**
     * The use is recorded and DropoffStarted tracked only after the blink completes, and cooldown
     * starts only then. In the cooldown, tick 150 gives 100*150/300 = 50 and
     * BlinkCooldownTime(50), and tick 300 gives 100. A failure is turned into a single Error
     * state, so the outer state stream keeps running.
     */
    private fun blinkVehicle(vehicle: Vehicle): Observable<BlinkState> =
        cowClient.blink(vehicle)
                .doOnComplete {
                    blinkyUsageInteractor.didUseBlinky(vehicle.vin)
                    analytics.trackEvents(DropoffStarted)
                }
                .andThen(progressStates())
                .onErrorReturn {
                    // A CowException maps to Error with no cause attached; any other
                    // throwable is carried through to the state.
                    when (it) {
                        is CowException -> Error(null)
                        else -> Error(it)
                    }
                }

    // Emits the cooldown progress in percent over 300 ticks of 10 ms, then Unavailable
    private fun progressStates(): Observable<BlinkState> =
            Observable.intervalRange(1, 300, 0, 10, TimeUnit.MILLISECONDS, computationScheduler)
                    .map { i -> (100 * i / 300L + 0.5) }
                    .map { i -> BlinkCooldownTime(i.toInt()) as BlinkState }
                    .concatWith(Observable.just<BlinkState>(Unavailable))

    /**
     * flatMap lets a new accepted tick run alongside an earlier blink without cancelling its
     * cooldown. A tick that finds the vehicle unavailable adds nothing.
     */
    private fun startBlinky(vehicle: Vehicle): Observable<BlinkState> =
            throttledTick()
                    .flatMap {
                        blinkyUsageInteractor.observeAvailable(vehicle.vin)
                                .flatMapObservable { available ->
                                    if (available) blinkVehicle(vehicle) else Observable.empty()
                                }
                    }

    /**
     * Emits Idle each time an accepted tick finds the current vehicle unavailable. With no vehicle
     * it emits nothing. switchMap drops the checks for the previous vehicle when the vehicle
     * changes.
     */
    val status: Observable<Status> = (
            Observable.defer {
                vehicleBlinkModel.currentVehicle.switchMap { (vehicle) ->
                    if (vehicle != null) throttledTick().switchMapSingle { blinkyUsageInteractor.observeAvailable(vehicle.vin) }
                            .filter { !it }
                            .map<Status> { Idle }
                    else Observable.empty()
                }
            }
    ).replayingShare()

    /**
     * For each vehicle this starts at Unavailable and then reflects blink outcomes, and with no
     * vehicle it is Ready. distinctUntilChanged comes after the sharing, so each subscriber
     * filters repeats on its own.
     */
    val state: Observable<BlinkState> = (
            Observable.defer {
                // cleanupOldUsages runs each time this vehicle stream is subscribed, before any
                // vehicle is handled.
                vehicleBlinkModel.currentVehicle
                        .doOnSubscribe { blinkyUsageInteractor.cleanupOldUsages() }
                        .switchMap { (vehicle) ->
                            if (vehicle !== null) startBlinky(vehicle).startWithItem(Unavailable)
                            else Observable.just<BlinkState>(Ready)
                        }
            }
    ).replayingShare().distinctUntilChanged()

    companion object {

    }
}
