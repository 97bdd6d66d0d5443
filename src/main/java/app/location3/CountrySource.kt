/*
 * Declares a source that emits an optional country as an observable stream.
 */
package app.location3

import io.reactivex.rxjava3.core.Observable
import location.countries.Country
import rx.model.Optional

interface CountrySource {
    fun observe(): Observable<Optional<Country>>
}
