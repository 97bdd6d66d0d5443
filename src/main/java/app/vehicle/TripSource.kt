/*
 * Exposes an Observable stream of TripState values through a single observe method.
 */
package app.vehicle

import io.reactivex.rxjava3.core.Observable
import trip.TripState

interface TripSource {
    fun observe(): Observable<TripState>
}
