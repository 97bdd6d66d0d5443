/*
 * Emits the parkspots of the current city: on each city change it first emits the stored list,
 * then, once per location id, fetches the list from the API and saves it before emitting it.
 */
package app.daltemex

import javax.inject.Singleton
import dagger.Lazy
import app.location2.CurrentLocationSource
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Collections
import model.Location
import model.Daltemex
import provider.daltemex.data.DaltemexApiClient
import rx.extensions.shareLatest as bufferBestEffort
import rx.extensions.toMaybeValue as unwrapOptional

@Singleton
class EmptyDaltemexProvider(
    private val daltemexRepository: @JvmSuppressWildcards Lazy<DaltemexRepository>,
    private val daltemexApiClient: @JvmSuppressWildcards Lazy<DaltemexApiClient>,
    currentCityProvider: @JvmSuppressWildcards Lazy<CurrentLocationSource>
) {

    // Ids of locations whose parkspots were already fetched from the API
    private val locationIds = Collections.synchronizedSet(HashSet<Long>())
    /**
     * defer delays resolving the location source until the first subscription.
     */
    val parkspots: Observable<List<Daltemex>> =
        Observable.defer { createCityStream(currentCityProvider, this) }.bufferBestEffort()

    /**
     * switchMap drops any fetch still running for the previous city; an API error completes that
     * city's inner stream quietly, so the cached list stays the last value emitted.
     */
    private fun createCityStream(
        cityProvider: @JvmSuppressWildcards Lazy<CurrentLocationSource>,
        repo: EmptyDaltemexProvider
    ) =
        cityProvider.get().observeNewLocation().switchMap { cityLocation ->
            Maybe.concat(repo.fetchCached(cityLocation.id), repo.fetchForLocation(cityLocation).onErrorComplete())
                .toObservable()
        }

    private fun fetchForLocation(location: model.Location): Maybe<List<Daltemex>> =
        if (locationIds.contains(location.id)) Maybe.empty() else daltemexApiClient.get()
            .fetchParkspots(location.defaultLocationAlias)
            .doOnSuccess {
                // The id is marked as fetched before the save runs, so a failed save still keeps
                // later city changes from calling the API for this location.
                locationIds.add(location.id)
            }
            .flatMap({ daltemexRepository.get().saveParkspots(location.id, it).andThen(Single.just(it)) })
            .toMaybe()

    private fun fetchCached(locationId: Long): Maybe<List<Daltemex>> =
        daltemexRepository.get().fetchParkspots(locationId).firstOrError().unwrapOptional()
}
