/*
 * Turns tracked DTOs into upload batches for BatClient. Each pair pushed by track is routed by its
 * TrackingType. Drunk-driving items pass straight through as one-element batches. General items
 * are appended to the list persisted under BAT_EVENT_LIST, and the list is written back after
 * every event. When the list reaches BATCH_SIZE entries, storage is cleared and the whole list is
 * emitted as one GENERAL batch.
 */
package analytics.bat

import analytics.bat.BatEventsCollectorRepository.TrackingType.DRUNK_DRIVING
import analytics.bat.BatEventsCollectorRepository.TrackingType.GENERAL
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import rx.extensions.andThenItem
import rx.model.Optional
import storage.BaseStorage
import storage.ReactiveStorage

@Singleton
class BatEventsCollectorRepository(
    reactiveStorage: ReactiveStorage,
) : BaseStorage<BatEvents>(reactiveStorage, "BAT_EVENT_LIST", BatEvents::class.java) {

    /**
     * PublishRelay does not replay, so only pairs accepted while events is subscribed are
     * collected.
     */
    private val trackingRelay = PublishRelay.create<Pair<BatmanDto, TrackingType>>()

    // Drunk-driving events are emitted one by one; general events are stored and emitted as a batch
    // once enough of them have accumulated, after which the storage is cleared.
    val events =
        with(trackingRelay) {
            // Both branches share trackingRelay, and each pair passes exactly one of the two type
            // filters.
            Observable.merge(
                filter(DrunkDrivingFilter)
                    .map(DrunkDrivingMapper),
                observableGet()
                    .map(EventListExtractor)
                    .switchMap { storedEvents ->
                        trackingRelay
                            .filter(GeneralFilter)
                            .map(AppendEventMapper(storedEvents))
                    }
                    .flatMap { completablePut(BatEvents(it)).andThenItem(it) }
                    .filter(SizeThresholdFilter)
                    .flatMap {
                        // The clear completes before the batch is emitted. For example, 4 stored
                        // events plus 1 new one reach 5, storage is emptied, and all 5 go out.
                        completableClear().andThenItem(BatmanTracking(it, GENERAL))
                    },
            )
        }

    fun track(
        event: BatmanDto,
        trackingType: TrackingType,
    ) {
        // Calls with no active subscriber to events are silently lost.
        trackingRelay.accept(event to trackingType)
    }

    private class AppendEventMapper(
        private val eventList: List<BatmanDto>,
    ) : Function<Pair<BatmanDto, TrackingType>, List<BatmanDto>> {
        /**
         * Builds a new list, so the stored list is never modified in place.
         */
        override fun apply(event: Pair<BatmanDto, TrackingType>) =
            eventList + event.first
    }

    private object DrunkDrivingMapper : Function<Pair<BatmanDto, TrackingType>, BatmanTracking> {
        /**
         * Wraps the single event so it has the same shape as a general batch.
         */
        override fun apply(event: Pair<BatmanDto, TrackingType>) = BatmanTracking(
            trackingList = listOf(event.first),
            trackingType = DRUNK_DRIVING,
        )
    }

    private object EventListExtractor : Function<Optional<BatEvents>, List<BatmanDto>> {
        /**
         * Returns an empty list when nothing has been stored yet.
         */
        override fun apply(e: Optional<BatEvents>) =
            e.component1()?.eventList ?: emptyList()
    }

    private object DrunkDrivingFilter : Predicate<Pair<BatmanDto, TrackingType>> {
        override fun test(event: Pair<BatmanDto, TrackingType>) =
            event.second == DRUNK_DRIVING
    }

    private object GeneralFilter : Predicate<Pair<BatmanDto, TrackingType>> {
        override fun test(event: Pair<BatmanDto, TrackingType>) =
            event.second == GENERAL
    }

    private object SizeThresholdFilter : Predicate<List<BatmanDto>> {
        /**
         * Uses >= rather than ==, so a stored list already at or above the threshold is flushed on
         * the next event.
         */
        override fun test(event: List<BatmanDto>) = event.size >= BATCH_SIZE
    }

    /**
     * Carries an upload batch together with the type that selects its endpoint in BatClient.
     */
    data class BatmanTracking(
        val trackingList: List<BatmanDto>,
        val trackingType: TrackingType,
    )

    private companion object {
        /**
         * Number of general events needed before a batch is flushed.
         */
        private const val BATCH_SIZE = 5
    }

    /**
     * GENERAL events are batched through storage; DRUNK_DRIVING events are emitted immediately and
     * never stored.
     */
    enum class TrackingType {
        GENERAL,
        DRUNK_DRIVING,
    }
}
