/*
 * Binds prebooking dependencies. The trip source is a thin wrapper over PrebookingTripsStore. The
 * API is built by ApiCallLogger.createApi from the Retrofit interface.
 */
package prebooking2

import app.config.ApiCallLogger
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import prebooking.observe.PrebookingTripSource
import trips.prebooking.data.PrebookingTrip

class PrebookingModule {

    @Singleton
    fun providePrebookingSource(it: PrebookingTripsStore): PrebookingTripSource =
            PrebookingTripsSource(it)

    @Singleton
    fun providePrebookingApi(backend: ApiCallLogger): PrebookingApi =
            backend.createApi(PrebookingApi::class.java)

    /**
     * Holds no state of its own. refresh forwards to the store's requestRefresh, and observe
     * returns the store's trip stream directly.
     */
    class PrebookingTripsSource(private val store: PrebookingTripsStore) : PrebookingTripSource {

        override fun refresh() {
            store.requestRefresh()
        }

        override fun observe(): Observable<List<PrebookingTrip>> = store.getTrips()
    }
}
