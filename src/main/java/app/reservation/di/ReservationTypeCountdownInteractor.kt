/*
 * Turns the stored reserved vehicle into a stream of display states that is rebuilt on a
 * ten-second tick. Each repository emission is classified once as special, overnight or
 * spontaneous. That classification is combined with the rollover toggle and a timer, and every
 * tick rebuilds the state. switchMap drops the previous timer whenever the repository emits again.
 * A missing vehicle or reservation short-circuits to an unknown state.
 */
package app.reservation.di

import app.config.FeatureToggles
import app.info.display.ClockProvider
import app.info.display.LocaleHelper
import app.info.display.TimeZoneUtils
import reservation2.ReservationRepository2 as ReservationRepository
import app.reservation4.ReservationState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import java.util.Currency
import java.util.Locale
import java.util.concurrent.TimeUnit
import reservation.model.Reservation
import reservation.model.ReservedVehicle
import reservation.model.SpecialReservation
import toggle.data.Feature

@dagger.Reusable
class ReservationTypeCountdownInteractor(
    reservationRepository: ReservationRepository,
    private val localeProvider: LocaleHelper,
    private val clockProvider: ClockProvider,
    private val featureToggles: FeatureToggles,
    private val computationScheduler: Scheduler
) {

    /**
     * defer builds a fresh repository subscription per subscriber, so nothing is read from the
     * repository until someone subscribes.
     */
    val statusStream: Observable<ReservationState> = Observable.defer { createStatusStream(reservationRepository) }

    private fun createStatusStream(repository: ReservationRepository): ObservableSource<ReservationState> =
        repository.observableGet().switchMap { (vehicle) ->
            if (vehicle?.reservation == null) {
                Observable.just<ReservationState>(ReservationState.VehicleReservation.UnknownReservation())
            } else {
                // Classified once per repository emission, so the formatted overnight expiry text
                // stays fixed while the timer ticks; only resolveStatus reruns per tick.
                val rolloverType = resolveRolloverState(vehicle)

                featureToggles.observeEnabled(Feature.RESERVATION_ROLLOVER).flatMapObservable { isRolloverEnabled ->
                    buildRolloverTimer(vehicle.reservation).map {
                        resolveStatus(rolloverType, vehicle, isRolloverEnabled)
                    }
                }
            }
        }

    /**
     * Example: 125400 ms until expiry converts to 125 whole seconds, and 125 % 10 = 5, so the
     * first interval tick comes when 120 seconds remain. After expiry the millis are negative, so
     * the remainder is zero or negative.
     */
    private fun getRemainingExpirySeconds(reservation: Reservation): Long {
        val remainingMillis = TimeZoneUtils.millisUntil(
            expiration = reservation.expirationDate,
            now = clockProvider.now()
        )
        // Delay until the remaining seconds reach a multiple of ten
        return TimeUnit.SECONDS.convert(remainingMillis, TimeUnit.MILLISECONDS) % 10
    }

    private fun createActiveRolloverStatus(
        reservation: ReservedVehicle,
        pricePerMinute: Double,
        maxTimeMinutes: Int,
        currency: Currency,
        isRolloverEnabled: Boolean
    ): ReservationState {
        // Integer division floors, and the result is raised to at least one: 150 minutes gives 2
        // hours, 90 gives 1, 30 gives 1.
        val maxTimeHours = (maxTimeMinutes / 60).coerceAtLeast(1)
        val elapsedTime = reservation.reservation.elapsedRolloverTime

        // A non-null elapsed rollover time selects the paid state; without it the non-paid state
        // carries the remaining minutes as a string.
        return if (elapsedTime != null) {
            ReservationState.BillableReservation.PaidReservation(
                elapsedTimeInMin = elapsedTime,
                maximumDurationInMin = maxTimeMinutes,
                maximumDurationInHours = maxTimeHours,
                pricePerMin = pricePerMinute,
                currency = currency,
                reservedVehicle = reservation,
                isRolloverEnabled = isRolloverEnabled
            )
        } else {
            ReservationState.BillableReservation.NonPaidReservation(
                remainingTime = reservation.reservation.remainingMinutes.toString(),
                pricePerMin = pricePerMinute,
                currency = currency,
                maximumDurationInMin = maxTimeMinutes,
                maximumDurationInHours = maxTimeHours,
                reservedVehicle = reservation,
                isRolloverEnabled = isRolloverEnabled
            )
        }
    }

    private fun createRolloverStatus(
        reservation: ReservedVehicle,
        isRolloverEnabled: Boolean
    ): ReservationState {
        val currentReservation = reservation.reservation
        val maxTime = currentReservation?.rolloverMaximumTimeInMinutes
        val price = currentReservation?.rolloverPricePerMinute
        val currency = currentReservation?.currency

        // Toggle off, or no reservation, gives a plain spontaneous state with rollover reported as
        // disabled, regardless of any pricing data.
        return if (currentReservation == null || !isRolloverEnabled) {
            ReservationState.VehicleReservation.SpontaneousReservation(
                isExtendable = reservation.reservation?.extendable ?: false,
                reservedVehicle = reservation,
                isRolloverEnabled = false
            )
        } else if (currency != null && maxTime != null && price != null) {
            // Reached only when currency, maximum time and price are all present. If any is
            // missing, the next branch falls back to spontaneous while still reporting rollover
            // enabled.
            createActiveRolloverStatus(reservation, price, maxTime, currency, true)
        } else {
            ReservationState.VehicleReservation.SpontaneousReservation(
                isExtendable = currentReservation.extendable,
                reservedVehicle = reservation,
                isRolloverEnabled = true
            )
        }
    }

    /**
     * The immediate 0 makes the first state appear on subscription. The interval then fires after
     * the alignment delay and every ten seconds after that, on the computation scheduler.
     */
    private fun buildRolloverTimer(reservation: Reservation): Observable<Long> {
        return Observable.merge(
            Observable.just(0L),
            Observable.interval(
                getRemainingExpirySeconds(reservation),
                10,
                TimeUnit.SECONDS,
                computationScheduler
            )
        )
    }

    /**
     * Station-based and prebooked reservations are special. An overnight one counts as overnight
     * only while remainingHoursOvernight is positive; otherwise it is treated like any spontaneous
     * reservation.
     */
    private fun resolveRolloverState(reservedVehicle: ReservedVehicle): RolloverState =
        when (val special = reservedVehicle.reservation.specialReservation) {
            is SpecialReservation.StationBased,
            is SpecialReservation.Prebooked -> RolloverState.Special

            is SpecialReservation.Overnight ->
                if (special.remainingHoursOvernight > 0L) {
                    val formattedExpiration = TimeZoneUtils.formatTime(
                        expiration = reservedVehicle.reservation.expirationDate,
                        locale = localeProvider.getCurrentLocale()
                    )
                    // The locale-formatted expiry time is lowercased with the default locale
                    // before it becomes reservedUntil.
                    RolloverState.Overnight(
                        remainingTime = formattedExpiration.lowercase(Locale.getDefault()),
                        reservedVehicle = reservedVehicle
                    )
                } else {
                    RolloverState.Spontaneous
                }

            else -> RolloverState.Spontaneous
        }

    private fun resolveStatus(
        rolloverState: RolloverState,
        reservedVehicle: ReservedVehicle,
        isRolloverEnabled: Boolean
    ): ReservationState {
        val extendable = reservedVehicle.reservation.extendable
        return when (rolloverState) {
            RolloverState.Special -> ReservationState.VehicleReservation.SpecialReservation(
                reservedVehicle = reservedVehicle,
                isExtendable = extendable,
                isRolloverEnabled = isRolloverEnabled
            )

            is RolloverState.Overnight -> ReservationState.VehicleReservation.OvernightReservation(
                reservedUntil = rolloverState.remainingTime,
                isExtendable = extendable,
                reservedVehicle = reservedVehicle,
                isRolloverEnabled = isRolloverEnabled
            )

            // Only spontaneous reservations consult the rollover pricing; special and overnight
            // states just pass the toggle value through.
            RolloverState.Spontaneous -> createRolloverStatus(reservedVehicle, isRolloverEnabled)
        }
    }

    private companion object

    /**
     * Hands the classification from resolveRolloverState to resolveStatus; only Overnight carries
     * data, the precomputed expiry text and the vehicle.
     */
    private sealed class RolloverState {
        data class Overnight(val remainingTime: String, val reservedVehicle: ReservedVehicle) :
            RolloverState()
        data object Special : RolloverState()
        data object Spontaneous : RolloverState()
    }

}
