/*
 * Source of the current special zone, which may be absent (an empty Optional).
 */
package app.zone

import io.reactivex.rxjava3.core.Observable
import rx.model.Optional
import zone.special.data.model.SpecialZone

interface SpecialZoneProvider {
    fun observe(): Observable<Optional<SpecialZone>>
}
