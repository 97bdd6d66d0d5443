/*
 * Exposes readyState() as an Observable stream of Boolean values.
 */
package app.config

import io.reactivex.rxjava3.core.Observable

interface ReadyStateProvider {
    fun readyState(): Observable<Boolean>
}
