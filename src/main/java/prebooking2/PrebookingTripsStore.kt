/*
 * Keeps a stream of prebooked trips that refetches on request. Each emission of the refresh relay
 * starts a fetch through the lazily resolved client. switchMapSingle drops an unfinished fetch
 * when a newer refresh arrives, and distinctUntilChanged suppresses a list equal to the previous
 * one.
 */
package prebooking2

import javax.inject.Singleton
import dagger.Lazy
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import java.util.Date
import rx.extensions.replayingShare
import trips.prebooking.data.PrebookingTrip

@Singleton
class PrebookingTripsStore(private val prebookingApiClient: Lazy<PrebookingApiClient>) {

    private var lastRefreshTime = 0L

    /**
     * The relay is seeded with Unit, so the first subscription triggers a fetch at once.
     */
    private val refreshRelay = BehaviorRelay.createDefault(Unit)
    private val tripsObservable: Observable<List<PrebookingTrip>> = Observable.defer {
        refreshRelay
            .switchMapSingle(PrebookingTripsFetcher(prebookingApiClient))
            .distinctUntilChanged()
    }.replayingShare()

    fun getTrips() = tripsObservable

    fun requestRefresh() {
        val now = Date().time
        // A request within 3000 ms of the last accepted one is ignored. For example, with the last
        // at 10000, a call at 12500 does nothing, while one at 13001 fires.
        if (lastRefreshTime + 3 * 1000 < now) {
            lastRefreshTime = now
            refreshRelay.accept(Unit)
        }
    }

    private class PrebookingTripsFetcher(
        private val prebookingApiClient: Lazy<PrebookingApiClient>
    ) : Function<Unit, SingleSource<List<PrebookingTrip>>> {

        override fun apply(t: Unit): SingleSource<List<PrebookingTrip>> =
            prebookingApiClient.get().getPrebookedTrips()

    }
}
