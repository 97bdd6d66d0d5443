package app.config

import appconfig.AllBuildSeries
import concurrency.Completable
import concurrency.Observable2
import concurrency.Single
import rx.model.Optional

/**
 * refresh reloads; await waits for a value; getCurrentSeries reads the cached one, or null.
 */
interface BuildSeriesSource {
    fun refresh(): Completable
    fun await(): Single<AllBuildSeries>
    fun getCurrentSeries(): AllBuildSeries?
    fun observe(): Observable2<Optional<AllBuildSeries>>
}
