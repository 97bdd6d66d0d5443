/*
 * Emits Unit, so subscribers react to the event itself, not to a value.
 */
package app.config

import io.reactivex.rxjava3.core.Observable

interface UnitSignalSource {
    fun observe(): Observable<Unit>
}
