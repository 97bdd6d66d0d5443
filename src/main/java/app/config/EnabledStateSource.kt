/*
 * Exposes enabledState() as an Observable of Boolean values.
 */
package app.config

import io.reactivex.rxjava3.core.Observable

interface EnabledStateSource {
    fun enabledState(): Observable<Boolean>
}
