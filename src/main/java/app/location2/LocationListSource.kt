/*
 * Contract for a stream that emits whole location lists rather than single locations.
 */
package app.location2

import io.reactivex.rxjava3.core.Observable
import model.Location

interface LocationListSource {
    fun observe(): Observable<List<Location>>
}
