/*
 * Supplies FilterListProvider instances to the dependency graph while putting off resolution of
 * its four dependencies. get() turns each injected Provider into a Dagger Lazy with
 * DoubleCheck.lazy and passes them to createFromLazy. A dependency is therefore obtained only when
 * FilterListProvider first reads it, and later reads of that Lazy return the same instance.
 */
package filter.domain

import dagger.internal.Factory
import dagger.internal.DoubleCheck
import dagger.Lazy
import app.location2.CurrentLocationSource
import javax.inject.Provider
import vehicle2.VehicleProvider2

class FilterStateFactory(private val availableFiltersProvider: Provider<AvailableFiltersProvider>,
                         private val currentCityProvider: Provider<CurrentLocationSource>,
                         private val enabledFiltersProvider: Provider<EnabledFiltersProvider>,
                         private val vehiclesProvider: Provider<VehicleProvider2>) : Factory<FilterListProvider> {

    override fun get(): FilterListProvider {
        // New Lazy wrappers are made on each call, so memoization is per FilterListProvider: two
        // calls give two providers whose dependencies are fetched separately from the Providers.
        return FilterStateFactory.createFromLazy(
                DoubleCheck.lazy(availableFiltersProvider),
                DoubleCheck.lazy(currentCityProvider),
                DoubleCheck.lazy(enabledFiltersProvider),
                DoubleCheck.lazy(vehiclesProvider)
        )
    }

    companion object {
        /**
         * Only stores the Providers; nothing is resolved until get() is called.
         */
        @JvmStatic
        fun create(availableFiltersProvider: Provider<AvailableFiltersProvider>,
                   currentCityProvider: Provider<CurrentLocationSource>,
                   enabledFiltersProvider: Provider<EnabledFiltersProvider>,
                   vehiclesProvider: Provider<VehicleProvider2>): FilterStateFactory =
                FilterStateFactory(availableFiltersProvider, currentCityProvider, enabledFiltersProvider, vehiclesProvider)

        /**
         * Takes already-lazy values so callers holding Lazy instances can build the provider
         * without going through Provider again.
         */
        fun createFromLazy(availableFiltersProvider: Lazy<AvailableFiltersProvider>,
                           currentCityProvider: Lazy<CurrentLocationSource>,
                           enabledFiltersProvider: Lazy<EnabledFiltersProvider>,
                           vehiclesProvider: Lazy<VehicleProvider2>): FilterListProvider =
                FilterListProvider(availableFiltersProvider, currentCityProvider, enabledFiltersProvider, vehiclesProvider)
    }
}
