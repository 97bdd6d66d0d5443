package alnolia

import app.location2.LocationListSource

import app.config.ApiCallLogger
import app.config.BuildSeriesSource
import app.config.FeatureToggles

import dagger.internal.Factory as Factory2

import javax.inject.Provider as Provider3

class AlnoLiaRepositoryFactory(
    private val alnoLiaApi: Provider3<AlnoLiaApi>,
    private val backend: Provider3<ApiCallLogger>,
    private val buildSeriesRepository: Provider3<BuildSeriesSource>,
    private val citiesProvider: Provider3<LocationListSource>,
    private val featureToggles: Provider3<FeatureToggles>,
) : Factory2<AlnoLiaRepository> {
    /**
     * Every get() makes a new repository from the current provider values, so nothing is shared
     * between calls.
     */
    override fun get(): AlnoLiaRepository = createRepository(
        alnoLiaApi.get(),
        backend.get(),
        buildSeriesRepository.get(),
        citiesProvider.get(),
        featureToggles.get(),
    )

    companion object {
        // Static entry point for Java callers; it only wraps the providers and fetches nothing
        // yet.
        @JvmStatic
        fun create(
            alnoLiaApi: Provider3<AlnoLiaApi>,
            backend: Provider3<ApiCallLogger>,
            buildSeriesRepository: Provider3<BuildSeriesSource>,
            citiesProvider: Provider3<LocationListSource>,
            featureToggles: Provider3<FeatureToggles>,
        ): AlnoLiaRepositoryFactory = AlnoLiaRepositoryFactory(
            alnoLiaApi,
            backend,
            buildSeriesRepository,
            citiesProvider,
            featureToggles,
        )

        // Builds the repository from resolved dependencies, in the order the constructor takes
        // them.
        fun createRepository(
            alnoLiaApi: AlnoLiaApi,
            backend: ApiCallLogger,
            buildSeriesRepository: BuildSeriesSource,
            citiesProvider: LocationListSource,
            featureToggles: FeatureToggles,
        ): AlnoLiaRepository = AlnoLiaRepository(
            alnoLiaApi,
            backend,
            buildSeriesRepository,
            citiesProvider,
            featureToggles,
        )
    }
}
