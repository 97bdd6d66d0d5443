/*
 * Offers location streams. The last and current streams wrap values in Optional, and the
 * new-location stream emits plain Locations.
 */
package app.location2

import io.reactivex.rxjava3.core.Observable
import model.Location
import rx.model.Optional

interface CurrentLocationSource {
    fun observeLastLocation(): Observable<Optional<Location>>
    fun observeCurrentLocation(): Observable<Optional<Location>>
    fun observeNewLocation(): Observable<Location>
}
