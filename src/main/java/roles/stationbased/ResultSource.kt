/*
 * Streams PriviVanState results, with a reset operation on the same source.
 */
package roles.stationbased

import io.reactivex.rxjava3.core.Observable
import privivan.PriviVanState

interface ResultSource {

    fun reset()

    fun observeResults(): Observable<PriviVanState>
}
