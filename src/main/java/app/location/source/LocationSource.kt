/*
 * Publishes location updates as an Observable whose items may be null.
 */
package app.location.source

import io.reactivex.rxjava3.core.Observable
import model.Location

interface LocationSource {
    fun observe(): Observable<Location?>
}
