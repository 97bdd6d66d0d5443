/*
 * Turns connection events and rented-vehicle data into a deduplicated stream of ReconnectState
 * values. start and stop, reached through RentedVehicleModel, set the connected flag and record
 * the disconnect time, and the per-second timer reads both. The stream pairs a feature toggle with
 * the latest non-empty rented vehicle. A matching HW43 vehicle yields SuspendedState. Otherwise
 * each tick maps to IdleState, Reconnecting with the seconds left, or ActiveState.
 */
package trip.reconnect

import app.info.display.ClockProvider
import app.vehicle.RentedVehicleModel
import app.config.FeatureToggles
import javax.inject.Singleton
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.BiFunction
import java.util.concurrent.TimeUnit
import rental.data.RentedVehicle
import rental.data.RentedVehicleRepository2
import rx.extensions.shared
import rx.extensions.filterNotEmpty
import toggle.data.Feature
import vehicle.HardwareVersion

@Singleton
class ReconnectTracker(
    private val timerScheduler: Scheduler,
    rentedVehicleRepository: RentedVehicleRepository2,
    featureTogglesProvider: FeatureToggles,
    private val clockProvider: ClockProvider
) : RentedVehicleModel {

    /**
     * Starts true, so ticks emit IdleState until the first startCountdown.
     */
    private var connected = true
    private var disconnectedAt: Long = 0L
    /**
     * defer builds the combined pipeline only when it is subscribed.
     */
    val state: Observable<ReconnectState> =
        Observable.defer { createState(featureTogglesProvider, rentedVehicleRepository, timerScheduler) }
            .shared()

    override fun start() {
        markConnected()
    }

    override fun stop() {
        startCountdown()
    }

    override fun observe(): Observable<ReconnectState> {
        return state
    }

    fun markConnected() {
        connected = true
    }

    fun startCountdown() {
        // Repeated calls while disconnected keep the first timestamp, so the countdown is measured
        // from the first disconnect.
        if (!connected) return
        connected = false
        disconnectedAt = clockProvider.millis()
    }

    // HW43 vehicles with offline rental ending enabled are suspended; all others tick a countdown after a disconnect.
    private fun createState(
        featureTogglesProvider: FeatureToggles,
        rentedVehicleRepository: RentedVehicleRepository2,
        scheduler: Scheduler
    ): ObservableSource<ReconnectState> {
        // combineLatest waits for both a toggle value and a non-empty vehicle. switchMap drops the
        // previous timer on each new pair, and distinctUntilChanged below suppresses ticks whose
        // state is equal, such as repeated IdleState.
        return Observable.combineLatest(
            featureTogglesProvider.isEnabled(Feature.OFFLINE_END_RENTAL_FOR_HW43),
            rentedVehicleRepository.observe().filterNotEmpty(),
            BooleanVehiclePairer
        )
            .switchMap { (turnOffFeature, vehicle) ->
                if (turnOffFeature && vehicle.hardwareVersion == HardwareVersion.HW43) {
                    Observable.just(ReconnectState.SuspendedState)
                } else {
                    // Ticks at once and then every second on the injected scheduler, which makes
                    // the tick timing controllable.
                    Observable.interval(0L, ReconnectTracker.COUNTDOWN_UPDATE_STEP_MS, TimeUnit.MILLISECONDS, scheduler)
                        .map {
                            // Elapsed 12,500 ms falls in 1..30,000 and gives (30000 - 12500) /
                            // 1000 = 17 in integer division, so Reconnecting(17). Elapsed 30,000
                            // gives Reconnecting(0). Elapsed 0 or above 30,000 gives ActiveState.
                            when {
                                connected -> ReconnectState.IdleState
                                else -> clockProvider.millis().run { this - disconnectedAt }
                                    .takeIf { it in 1L..COUNTDOWN_INTERVAL_SEC * 1000L }
                                    ?.let { ReconnectState.Reconnecting(((COUNTDOWN_INTERVAL_SEC * 1000 - it) / 1000).toInt()) }
                                    ?: ReconnectState.ActiveState
                            }
                        }
                }
            }
            .distinctUntilChanged()
    }

    /**
     * Adapts the pair for combineLatest so switchMap can destructure it.
     */
    private object BooleanVehiclePairer : BiFunction<Boolean, RentedVehicle, Pair<Boolean, RentedVehicle>> {
        override fun apply(t: Boolean, u: RentedVehicle): Pair<Boolean, RentedVehicle> = t to u
    }

    companion object {
        private const val COUNTDOWN_UPDATE_STEP_MS = 1000L
        private const val COUNTDOWN_INTERVAL_SEC = 30
    }
}
