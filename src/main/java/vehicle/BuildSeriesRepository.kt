/*
 * Keeps the latest AllBuildSeries in a BehaviorRelay that starts as an empty Optional.
 * setBuildSeries pushes values in, and readers can read the current value, observe changes or wait
 * for the first non-empty value.
 */
package vehicle

import appconfig.AllBuildSeries
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import rx.extensions.filterNotEmpty
import rx.model.Optional
import rx.model.toOptional

@javax.inject.Singleton
class BuildSeriesRepository {
    /**
     * Starting with an empty default means relay.value is always set and new observers receive the
     * empty state at once.
     */
    private val relay: BehaviorRelay<Optional<AllBuildSeries>> = BehaviorRelay.createDefault(Optional.empty())

    fun firstBuildSeries(): Single<AllBuildSeries> =
            observeBuildSeries().filterNotEmpty().firstOrError()

    fun currentBuildSeries(): AllBuildSeries? =
            checkNotNull(relay.value).value

    fun observeBuildSeries(): Observable<Optional<AllBuildSeries>> =
            relay.distinctUntilChanged()

    fun setBuildSeries(allBuildSeries: AllBuildSeries) {
        relay.accept(allBuildSeries.toOptional())
    }
}
