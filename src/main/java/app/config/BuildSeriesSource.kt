/*
 * Offers AllBuildSeries four ways: refresh() as a Completable, await() as a Single,
 * getCurrentSeries() synchronously and nullable, and observe() as an Optional stream.
 */
package app.config

import appconfig.AllBuildSeries
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import rx.model.Optional

interface BuildSeriesSource {
    fun refresh(): Completable
    fun await(): Single<AllBuildSeries>
    fun getCurrentSeries(): AllBuildSeries?
    fun observe(): Observable<Optional<AllBuildSeries>>
}
