/*
 * Streams RouteWithTarget wrapped in Optional, so emissions may be empty.
 */
package app.config

import app.map.target.RouteWithTarget
import io.reactivex.rxjava3.core.Observable
import rx.model.Optional

interface DigitalKeySource {
    fun observe(): Observable<Optional<RouteWithTarget>>
}
