package prebooking.observe

import io.reactivex.rxjava3.core.Observable
import trips.prebooking.data.PrebookingTrip

/**
 * The prebooked trips: observe gives their current list, refresh asks for it to be loaded again.
 */
interface PrebookingTripSource {
    fun refresh()
    fun observe(): Observable<List<PrebookingTrip>>
}
