/*
 * Contract that streams vehicle filter values as an RxJava Observable.
 */
package app.config

import io.reactivex.rxjava3.core.Observable
import filter.domain.VehicleFilters

interface FilterSource {
    fun observe(): Observable<VehicleFilters>
}
