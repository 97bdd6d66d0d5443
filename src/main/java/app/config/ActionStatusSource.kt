/*
 * Exposes a single Observable stream of ConnectivityState2 values.
 */
package app.config

import io.reactivex.rxjava3.core.Observable
import connectivity2.ConnectivityState2

interface ActionStatusSource {
    fun observe(): Observable<ConnectivityState2>
}
