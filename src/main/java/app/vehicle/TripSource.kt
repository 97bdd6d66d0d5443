package app.vehicle

import concurrency.Observable2
import trip.TripState

/**
 * Exposes trip state as a stream.
 */
interface TripSource {
    fun observe(): Observable2<TripState>
}
