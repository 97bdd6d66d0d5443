/*
 * Exposes an Observable<Boolean>, the same shape as FlagSource and ToggleObservable.
 */
package app.config

import io.reactivex.rxjava3.core.Observable

interface FlagObserver {
    fun observe(): Observable<Boolean>
}
