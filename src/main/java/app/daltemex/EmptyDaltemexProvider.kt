package app.daltemex

import annotations.Provides
import app.inject.Lazy
import app.location2.CurrentLocationSource
import concurrency.Maybe
import concurrency.Observable2
import concurrency.Single
import java.util.Collections
import model.Location
import model.Daltemex
import provider.daltemex.data.DaltemexApiClient
import rx.extensions.bufferBestEffort
import rx.extensions.unwrapOptional

@Provides
class EmptyDaltemexProvider(
    private val daltemexRepository: @JvmSuppressWildcards Lazy<DaltemexRepository>,
    private val daltemexApiClient: @JvmSuppressWildcards Lazy<DaltemexApiClient>,
    currentCityProvider: @JvmSuppressWildcards Lazy<CurrentLocationSource>
) {

    // Ids of locations whose parkspots were already fetched from the API
    private val locationIds = Collections.synchronizedSet(HashSet<Long>())
    val parkspots: Observable2<List<Daltemex>> =
        Observable2.defer { createCityStream(currentCityProvider, this) }.bufferBestEffort()

    private fun createCityStream(
        cityProvider: @JvmSuppressWildcards Lazy<CurrentLocationSource>,
        repo: EmptyDaltemexProvider
    ) =
        cityProvider.get().observeNewLocation().flatMapMaybeObservable { cityLocation ->
            Maybe.concat(repo.fetchCached(cityLocation.id), repo.fetchForLocation(cityLocation))
                .toObservable()
        }

    /**
     * A location already in locationIds completes empty, so each city hits the API at most once
     * per provider.
     */
    private fun fetchForLocation(location: model.Location): Maybe<List<Daltemex>> =
        if (locationIds.contains(location.id)) Maybe.empty() else daltemexApiClient.get()
            .fetchParkspots(location.defaultLocationAlias)
            .doOnSuccess {
                // Recorded only after a successful fetch, so a failed call is retried on the next
                // city change.
                locationIds.add(location.id)
            }
            .flatMap({ daltemexRepository.get().saveParkspots(location.id, it).andThen(Single.just(it)) })
            .toMaybe()

    private fun fetchCached(locationId: Long): Maybe<List<Daltemex>> =
        daltemexRepository.get().fetchParkspots(locationId).firstOrError().unwrapOptional()
}
