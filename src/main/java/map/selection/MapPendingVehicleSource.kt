/*
 * Resolves at most one nearby vehicle to preselect on the map, or nothing. observe() returns an
 * empty Maybe while the shared suppressed flag is set; otherwise pendingVehicles() reads the
 * reservation and driver state once each and, only when there is no reservation and the driver is
 * idle, races the first nearest vehicle against a delayed end of the account-message check. The
 * vehicle branch ends early if one of the listed focus changes arrives first.
 */
package map.selection

import cow.driver.incoming.DriverStateUtil
import dagger.Lazy
import app.privilor.DriverStateObserver as DriverStateRepository
import app.focus.FocusChangeInteractor
import javax.inject.Singleton
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import map.focus.PeldeDexOpened
import map.focus.FocusChange
import map.focus.GasStationSelected
import map.focus.DaltemexSelected
import map.focus.RadarSelected
import map.focus.VehicleOnDaltemexSelected
import map.focus.VehicleSelected
import model.Vehicle
import vehicle2.NearestVehicleDataSource as NearestVehicleProvider
import provider.vehicle.VehicleWithDistance
import reservation.vehicles.data.ReservedVehicleProvider
import app.config.AccountNotificationSource
import java.util.concurrent.TimeUnit

/**
 * Provides the nearest vehicle to preselect on the map
 * and is canceled if a significant focus change happens
 */
@Singleton
class MapPendingVehicleSource(
    private val accountNotificationsProvider: AccountNotificationSource,
    private val nearestVehicleProvider: Lazy<NearestVehicleProvider>,
    private val focusChangeInteractor: Lazy<FocusChangeInteractor>,
    private val reservedVehicleProvider: Lazy<ReservedVehicleProvider>,
    private val cowDriverStateRepository: Lazy<DriverStateRepository>,
    private val scheduler: Scheduler
) {

    /**
     * Deferred so the lazy interactor is only resolved on subscription; matches on exact class, so
     * subclasses of the six listed types do not count as interruptions.
     */
    private val focusChanges: Maybe<FocusChange> = Maybe.defer {
        focusChangeInteractor.get().getFocusChanges().filter {
            listOf(
                GasStationSelected::class,
                VehicleSelected::class,
                VehicleOnDaltemexSelected::class,
                DaltemexSelected::class,
                RadarSelected::class,
                PeldeDexOpened::class
            ).contains(it::class)
        }.firstElement()
    }

    /**
     * This Maybe is canceled if any significant interruption happen meanwhile
     */
    private fun pendingVehicles(): Maybe<Vehicle> {
        // Only the current reservation is read; true when the destructured reserved vehicle is
        // null.
        val notReserved = reservedVehicleProvider.get().observeReservedVehicle().firstOrError()
            .map { (reservedVehicle) -> reservedVehicle == null }

        val isIdle = cowDriverStateRepository.get().observeDriverState().firstOrError()
            .map { DriverStateUtil.isIdle(it) }
        val hasMessages = accountNotificationsProvider.hasMessages()
        val emitMaybe = takeUntilInterrupted(nearestVehicleProvider.get().observe(), focusChanges)
        return emitWhenReady(notReserved, isIdle, hasMessages, emitMaybe, scheduler)
    }

    /**
     * suppressed is checked when observe() is called, not on subscription, so a Maybe obtained
     * before disable() still runs.
     */
    fun observe(): Maybe<Vehicle> {
        if (suppressed) {
            return Maybe.empty()
        }
        return pendingVehicles()
    }

    fun enable() {
        suppressed = false
    }

    fun disable() {
        suppressed = true
    }

    companion object {
        /**
         * Inclusive bound: a vehicle at distance 600.0 still qualifies, one at 600.1 yields
         * nothing.
         */
        private const val MAX_VEHICLE_PROXIMITY = 600.0f

        /**
         * Lives in the companion, so enable() and disable() on any instance affect every instance;
         * volatile makes a write visible to other threads.
         */
        @Volatile
        private var suppressed: Boolean = false

        /**
         * Only the first nearest vehicle is checked; if it is too far the result is empty instead
         * of waiting for a closer one, and an upstream that completes without items gives an
         * error.
         */
        fun takeUntilInterrupted(
            nearestVehicles: Observable<VehicleWithDistance>,
            interruptionEvents: Maybe<FocusChange>
        ): Maybe<Vehicle> =
            nearestVehicles
                .firstOrError()
                .filter { it.distance <= MAX_VEHICLE_PROXIMITY }
                .map { it.vehicle }
                .takeUntil(interruptionEvents)

        /**
         * For example, not reserved but not idle gives an empty result. When ready, if hasMessages
         * completes at time t and no vehicle arrives before t plus two seconds, the empty branch
         * wins; its errors are turned into completion, while errors from either Single still
         * propagate.
         */
        fun emitWhenReady(
            isNotReservedSingle: Single<Boolean>,
            isIdleSingle: Single<Boolean>,
            hasMessages: Completable,
            emitMaybe: Maybe<Vehicle>,
            scheduler: Scheduler
        ): Maybe<Vehicle> =
            Single.zip(isNotReservedSingle, isIdleSingle) { isNotReserved: Boolean, isIdle: Boolean ->
                isNotReserved && isIdle
            }.flatMapMaybe { ready ->
                if (ready) {
                    // Whichever signals first wins: the vehicle or the delayed end of hasMessages
                    Maybe.ambArray(
                        emitMaybe,
                        hasMessages.delay(2L, TimeUnit.SECONDS, scheduler).onErrorComplete().toMaybe<Vehicle>()
                    )
                } else Maybe.empty()
            }
    }
}
