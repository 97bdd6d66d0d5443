/*
 * Turns the free-floating reservation record and the station reservation data into a stream of
 * optional PrebookedReservationState that turns empty once the reservation's end moment passes.
 * The two providers' values are paired, and for each pair one end moment is picked. When there is
 * a moment, a five-second ticker on the timer scheduler re-reads the clock and maps each tick to
 * the state or to empty. With no moment, a single empty value is produced. The pipeline is built
 * lazily on first access and then reused.
 */
package reservation.domain.prebooked

import es.FreeFloatingPrebookedReservationDataProvider
import es.StationPrebookedReservationDataProvider

import java.util.concurrent.TimeUnit

import org.threeten.bp.ZonedDateTime

import reservation.data.ReservationRecord
import reservation.data.dto.StationPrebookedReservationData

import rx.model.Optional
import rx.model.toOptional

import sk.Observable
import sk.Scheduler

import tk.Predicate

import wd.ClockProvider

/**
 * Interactor provides a stream of prebooked reservations state.
 */
class PrebookedReservationDataInteractor(
    freeFloatingPrebookedReservationDataProvider: FreeFloatingPrebookedReservationDataProvider,
    stationPrebookedReservationDataProvider: StationPrebookedReservationDataProvider,
    private val clockProvider: ClockProvider,
    private val timerScheduler: Scheduler
) {
    private companion object {
        /**
         * Gives milliseconds since the Unix epoch so it can be compared with
         * clockProvider.currentTime().
         */
        private fun ZonedDateTime.toEpochMillis() = toInstant().toEpochMilli()
    }

    // Ticks every 5 seconds until the clock reaches the given moment
    private fun watchUntil(epochMillis: Long): Observable<Long> =
        Observable.interval(0L, 5000L, TimeUnit.MILLISECONDS, timerScheduler)
            .takeUntil(Predicate<Long> { clockProvider.currentTime() >= epochMillis })

    private val state by lazy {
        Observable.l(
            freeFloatingPrebookedReservationDataProvider.getState(),
            stationPrebookedReservationDataProvider.stream
        ) { record: Optional<ReservationRecord>, stationData: Optional<StationPrebookedReservationData> ->
            Pair(record, stationData)
        }
            .A1 { (recordOptional, stationOptional) ->
                val record = recordOptional.value
                val stationData = stationOptional.value
                // The record's end date wins: with no record but a station expiry, the expiry is
                // used, and with neither, epoch is null.
                val epoch = record?.endDate()
                    ?.let { it.toEpochMillis() }
                    ?: stationData?.expiresAt?.let {
                        it.toEpochMillis()
                    }
                if (epoch != null) {
                    // Emits the same state at once and then every five seconds until the end
                    // moment passes, then a single empty value.
                    watchUntil(epoch).H0 {
                        // The clock is read on each tick, so the tick that makes takeUntil
                        // complete maps to empty rather than to the state.
                        if (clockProvider.currentTime() >= epoch) {
                            Optional.empty<PrebookedReservationState>()
                        } else {
                            PrebookedReservationState(record, stationData).toOptional()
                        }
                    }
                } else {
                    Observable.just(Optional.empty<PrebookedReservationState>())
                }
            }
    }

    val stream: Observable<Optional<PrebookedReservationState>>
        get() = state
}
