/*
 * Accepts strings through publishUpdate() and streams Optional strings through observe().
 */
package app.config

import io.reactivex.rxjava3.core.Observable
import rx.model.Optional

interface UpdateChannel {
    fun publishUpdate(update: String)
    fun observe(): Observable<Optional<String>>
}
