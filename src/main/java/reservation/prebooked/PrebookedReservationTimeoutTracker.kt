/*
 * Merges the free-floating and station prebooking streams and re-emits the current prebooking on a
 * periodic timer until its expiry time is reached. combineLatest pairs the latest value from each
 * provider. switchMap replaces the running timer with a new one on every new pair, and each tick
 * re-emits the same PrebookingData. Ticks run on the injected scheduler, and each tick checks the
 * time from the injected clock.
 */
package reservation.prebooked

import app.info.display.ClockProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.TimeUnit
import org.threeten.bp.ZonedDateTime
import prebooking3.FreeFloatingPrebookedReservationData
import prebooking3.PrebookingData
import prebooking3.StationPrebookedReservationData
import rx.model.Optional
import rx.model.toOptional

class PrebookedReservationTimeoutTracker(
    freeFloatingPrebookedReservationDataProvider: FreeFloatingPrebookedReservationDataProvider,
    stationPrebookedReservationDataProvider: StationPrebookedReservationDataProvider,
    private val clockProvider: ClockProvider,
    private val timerScheduler: Scheduler
) {

    val state: Observable<Optional<PrebookingData>>

    init {
        // defer runs createState once per subscriber, so each subscriber gets its own
        // combineLatest chain and timers instead of sharing one. combineLatest emits only after
        // both updates streams have emitted once. The station stream is seeded with an empty
        // value, so its side is ready at subscription.
        this.state = Observable.defer {
            createState(freeFloatingPrebookedReservationDataProvider, stationPrebookedReservationDataProvider)
        }
    }

    /**
     * Create observable which emits the current prebooked reservation until it has expired.
     */
    private fun createState(freeFloatingProvider: FreeFloatingPrebookedReservationDataProvider,
                            stationProvider: StationPrebookedReservationDataProvider): ObservableSource<Optional<PrebookingData>> {

        // Combine updates from our current prebooks
        return Observable.combineLatest(
            freeFloatingProvider.updates,
            stationProvider.updates,
            PrebookedPairCombiner)
            .switchMap(PrebookedExpiryFlatMapper())
    }

    private fun observeUntil(until: Long): Observable<Long> {
        // Example: with expiry 12 s away, ticks fire at 0, 5, 10 and 15 s. The predicate is false
        // for the first three and true at 15 s. takeUntil still emits that last tick before
        // completing, so four values are emitted. If the expiry has already passed, only the tick
        // at 0 is emitted.
        return Observable.interval(0, 5000, TimeUnit.MILLISECONDS, timerScheduler)
            .takeUntil(object : Predicate<Long> {
                override fun test(value: Long): Boolean {
                    return clockProvider.millis() >= until
                }
            })
    }

    private object PrebookedPairCombiner : BiFunction<
        Optional<FreeFloatingPrebookedReservationData>,
        Optional<StationPrebookedReservationData>,
        Pair<Optional<FreeFloatingPrebookedReservationData>, Optional<StationPrebookedReservationData>>> {

        override fun apply(
            t1: Optional<FreeFloatingPrebookedReservationData>,
            t2: Optional<StationPrebookedReservationData>
        ): Pair<Optional<FreeFloatingPrebookedReservationData>, Optional<StationPrebookedReservationData>> {
            return Pair(t1, t2)
        }
    }

    private inner class PrebookedExpiryFlatMapper : Function<Pair<Optional<FreeFloatingPrebookedReservationData>, Optional<StationPrebookedReservationData>>, ObservableSource<Optional<PrebookingData>>> {
        override fun apply(t: Pair<Optional<FreeFloatingPrebookedReservationData>, Optional<StationPrebookedReservationData>>): ObservableSource<Optional<PrebookingData>> {
            val floating = t.first
            val station = t.second

            val floatingData = floating.value
            val stationData = station.value

            // The free-floating expiry wins when both are present; the station expiry is used only
            // when there is no free-floating data.
            val timeout = floatingData?.expiresAt?.epochMillis()
                ?: stationData?.expiresAt?.epochMillis()

            // With no expiry, a single empty is emitted. After a timer completes, state emits
            // nothing further until one of the providers emits again.
            return timeout
                ?.let { observeUntil(it).map(TimerTickMapper(floatingData, stationData)) }
                ?: Observable.just(Optional.empty())
        }
    }

    private class TimerTickMapper(
        private val freeFloatingData: FreeFloatingPrebookedReservationData?,
        private val stationData: StationPrebookedReservationData?
    ) : Function<Long, Optional<PrebookingData>> {

        override fun apply(t: Long): Optional<PrebookingData> {
            // The tick count is ignored; every tick builds a new PrebookingData from the same pair
            // captured when the timer started.
            return PrebookingData(freeFloatingData, stationData).toOptional()
        }
    }

    private companion object {

        private fun ZonedDateTime.epochMillis(): Long {
            return toInstant().toEpochMilli()
        }
    }
}
