package app.vehicle

import io.reactivex.rxjava3.core.Observable as Observable2
import trip.ConnectionState

/**
 * Exposes the trip connection state as a stream.
 */
interface TripProvider {
    fun observe(): Observable2<ConnectionState>
}
