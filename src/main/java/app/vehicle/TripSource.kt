package app.vehicle

import io.reactivex.rxjava3.core.Observable as Observable2
import trip.TripState

/**
 * Exposes trip state as a stream.
 */
interface TripSource {
    fun observe(): Observable2<TripState>
}
