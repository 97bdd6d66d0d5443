/*
 * Dagger-style factory for EmptyDaltemexProvider that turns plain providers into lazily resolved
 * handles, so the provider's dependencies are fetched on first use rather than at construction.
 */
package app.daltemex

import dagger.Lazy
import app.location2.CurrentLocationSource
import dagger.internal.Factory
import dagger.internal.DoubleCheck
import provider.daltemex.data.DaltemexApiClient
import javax.inject.Provider

/**
 * Keeps Provider rather than Lazy fields so that each get() can wrap them in fresh Lazy handles.
 */
class EmptyDaltemexProviderFactory(
    private val daltemexRepository: @JvmSuppressWildcards Provider<DaltemexRepository>,
    private val daltemexApiClient: @JvmSuppressWildcards Provider<DaltemexApiClient>,
    private val currentCityProvider: @JvmSuppressWildcards Provider<CurrentLocationSource>
) : Factory<EmptyDaltemexProvider> {

    companion object Creator {
        /**
         * Only stores the providers; nothing is resolved until get() is called.
         */
        @JvmStatic
        fun create(
            daltemexRepository: @JvmSuppressWildcards Provider<DaltemexRepository>,
            daltemexApiClient: @JvmSuppressWildcards Provider<DaltemexApiClient>,
            currentCityProvider: @JvmSuppressWildcards Provider<CurrentLocationSource>
        ) = EmptyDaltemexProviderFactory(daltemexRepository, daltemexApiClient, currentCityProvider)

        /**
         * Takes Lazy handles directly; get() builds them with DoubleCheck.lazy, which asks each
         * Provider once and reuses the result within that instance.
         */
        fun createLazy(
            daltemexRepository: @JvmSuppressWildcards Lazy<DaltemexRepository>,
            daltemexApiClient: @JvmSuppressWildcards Lazy<DaltemexApiClient>,
            currentCityProvider: @JvmSuppressWildcards Lazy<CurrentLocationSource>
        ) = EmptyDaltemexProvider(daltemexRepository, daltemexApiClient, currentCityProvider)
    }

    /**
     * Each call builds a new EmptyDaltemexProvider, so its fetched-location ids are not shared
     * with earlier instances.
     */
    override fun get() =
        createLazy(
            DoubleCheck.lazy(daltemexRepository),
            DoubleCheck.lazy(daltemexApiClient),
            DoubleCheck.lazy(currentCityProvider)
        )
}
