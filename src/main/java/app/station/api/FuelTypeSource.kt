/*
 * Exposes the current fuel type as a stream of Optional values, which may be empty.
 */
package app.station.api

import io.reactivex.rxjava3.core.Observable
import rx.model.Optional
import vehicle.FuelType

interface FuelTypeSource {

	fun observe(): Observable<Optional<FuelType>>
}
