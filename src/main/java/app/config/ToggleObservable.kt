/*
 * Exposes observe() as an Observable stream of Boolean toggle values.
 */
package app.config

import io.reactivex.rxjava3.core.Observable

interface ToggleObservable {
    fun observe(): Observable<Boolean>
}
