/*
 * Lets Dagger build AlnoLiaRepository from five Providers. get pulls each dependency from its
 * Provider at call time and passes them to createRepository, which calls the constructor directly.
 * create only wraps the Providers in a new factory.
 */
package alnolia

import app.location2.LocationListSource

import app.config.ApiCallLogger
import app.config.BuildSeriesSource
import app.config.FeatureToggles

import dagger.internal.Factory

import javax.inject.Provider

class AlnoLiaRepositoryFactory(
    private val alnoLiaApi: Provider<AlnoLiaApi>,
    private val backend: Provider<ApiCallLogger>,
    private val buildSeriesRepository: Provider<BuildSeriesSource>,
    private val citiesProvider: Provider<LocationListSource>,
    private val featureToggles: Provider<FeatureToggles>,
) : Factory<AlnoLiaRepository> {
    /**
     * Returns a new repository on each call, since the factory caches nothing.
     */
    override fun get(): AlnoLiaRepository = createRepository(
        alnoLiaApi.get(),
        backend.get(),
        buildSeriesRepository.get(),
        citiesProvider.get(),
        featureToggles.get(),
    )

    companion object {
        // @JvmStatic exposes create as a static method to Java callers.
        @JvmStatic
        fun create(
            alnoLiaApi: Provider<AlnoLiaApi>,
            backend: Provider<ApiCallLogger>,
            buildSeriesRepository: Provider<BuildSeriesSource>,
            citiesProvider: Provider<LocationListSource>,
            featureToggles: Provider<FeatureToggles>,
        ): AlnoLiaRepositoryFactory = AlnoLiaRepositoryFactory(
            alnoLiaApi,
            backend,
            buildSeriesRepository,
            citiesProvider,
            featureToggles,
        )

        // The argument order must match the AlnoLiaRepository constructor, because the parameters
        // are passed by position.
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
