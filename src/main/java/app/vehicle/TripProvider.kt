/*
 * Exposes an Observable stream of ConnectionState values through a single observe method.
 */
package app.vehicle

import io.reactivex.rxjava3.core.Observable
import trip.ConnectionState

interface TripProvider {
    fun observe(): Observable<ConnectionState>
}
