/*
 * Source that emits the list of zones each time that list is published.
 */
package app.zone

import io.reactivex.rxjava3.core.Observable
import zone.Zone

interface ZonesProvider {
    fun observe(): Observable<List<Zone>>
}
