/*
 * Exposes one boolean state as an observable stream.
 */
package roles.stationbased

import io.reactivex.rxjava3.core.Observable

interface StateSource {
    fun observe(): Observable<Boolean>
}
