/*
 * Dagger-style factory for AvailableFiltersProvider that wraps the injected CityFilterProvider
 * provider in DoubleCheck.lazy, which resolves the provider at most once, on first use.
 */
package filter.domain

import dagger.internal.Factory
import dagger.internal.DoubleCheck
import dagger.Lazy
import javax.inject.Provider

class AvailableFiltersProviderFactory(
    private val cityFiltersProvider: Provider<CityFilterProvider>
) : Factory<AvailableFiltersProvider> {

    override fun get(): AvailableFiltersProvider {
        // A new Lazy is made on each get(), so separately created instances do not share one Lazy.
        return provideAvailableFiltersProvider(DoubleCheck.lazy(cityFiltersProvider))
    }

    companion object {

        @JvmStatic
        fun create(cityFiltersProvider: Provider<CityFilterProvider>): AvailableFiltersProviderFactory {
            return AvailableFiltersProviderFactory(cityFiltersProvider)
        }

        fun provideAvailableFiltersProvider(
            cityFiltersProvider: Lazy<CityFilterProvider>
        ): AvailableFiltersProvider {
            return AvailableFiltersProvider(cityFiltersProvider)
        }
    }
}
