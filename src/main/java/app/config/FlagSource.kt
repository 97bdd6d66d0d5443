/*
 * Exposes observe() as an Observable of Boolean flag values.
 */
package app.config

import io.reactivex.rxjava3.core.Observable

interface FlagSource {
    fun observe(): Observable<Boolean>
}
