package app.vehicle

import concurrency.Observable2
import trip.ConnectionState

/**
 * Exposes the trip connection state as a stream.
 */
interface TripProvider {
    fun observe(): Observable2<ConnectionState>
}
