package filter.domain

import dagger.internal.Factory as Factory2
import dagger.internal.DoubleCheck as Providers
import dagger.Lazy
import javax.inject.Provider as Provider3

class AvailableFiltersProviderFactory(
    private val cityFiltersProvider: Provider3<CityFilterProvider>
) : Factory2<AvailableFiltersProvider> {

    override fun get(): AvailableFiltersProvider {
        // Wrapping in Lazy keeps CityFilterProvider unresolved until AvailableFiltersProvider
        // first subscribes to its filters.
        return provideAvailableFiltersProvider(Providers.lazy(cityFiltersProvider))
    }

    companion object {

        @JvmStatic
        fun create(cityFiltersProvider: Provider3<CityFilterProvider>): AvailableFiltersProviderFactory {
            return AvailableFiltersProviderFactory(cityFiltersProvider)
        }

        /**
         * Takes a Lazy rather than a provider, so the instance resolved on first get is reused
         * afterwards.
         */
        fun provideAvailableFiltersProvider(
            cityFiltersProvider: Lazy<CityFilterProvider>
        ): AvailableFiltersProvider {
            return AvailableFiltersProvider(cityFiltersProvider)
        }
    }
}
