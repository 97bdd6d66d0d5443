/*
 * Adapts BuildSeriesRepository to the BuildSeriesSource interface with an anonymous object that
 * delegates each call directly to the repository.
 */
package vehicle

import app.config.BuildSeriesSource
import appconfig.AllBuildSeries
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import rx.model.Optional

class BuildSeriesModule {

    @javax.inject.Singleton
    fun provideBuildSeriesHandle(it: BuildSeriesRepository): BuildSeriesSource {
        return object : BuildSeriesSource {

            override fun refresh(): Completable {
                // Completes once the repository holds a non-empty build series and drops the
                // value; it loads nothing itself and only waits for setBuildSeries.
                return it.firstBuildSeries().ignoreElement()
            }

            override fun await(): Single<AllBuildSeries> {
                return it.firstBuildSeries()
            }

            /**
             * Returns null while the repository still holds its initial empty value.
             */
            override fun getCurrentSeries(): AllBuildSeries? =
                it.currentBuildSeries()

            override fun observe(): Observable<Optional<AllBuildSeries>> {
                return it.observeBuildSeries()
            }
        }
    }
}
