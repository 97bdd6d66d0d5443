package filter.domain

import dagger.internal.Factory as Factory2
import dagger.internal.DoubleCheck as Providers
import dagger.Lazy as LazyValue
import app.location2.CurrentLocationSource
import javax.inject.Provider as Provider3
import vehicle2.VehicleProvider2

class FilterStateFactory(private val availableFiltersProvider: Provider3<AvailableFiltersProvider>,
                         private val currentCityProvider: Provider3<CurrentLocationSource>,
                         private val enabledFiltersProvider: Provider3<EnabledFiltersProvider>,
                         private val vehiclesProvider: Provider3<VehicleProvider2>) : Factory2<FilterListProvider> {

    /**
     * Every call builds a new FilterListProvider; the four dependencies are wrapped lazily, so
     * none of them is resolved until the provider first uses it.
     */
    override fun get(): FilterListProvider {
        return FilterStateFactory.createFromLazy(
                Providers.lazy(availableFiltersProvider),
                Providers.lazy(currentCityProvider),
                Providers.lazy(enabledFiltersProvider),
                Providers.lazy(vehiclesProvider)
        )
    }

    companion object {
        /**
         * Exposed as a static method for Java callers; it only stores the four providers and
         * resolves nothing.
         */
        @JvmStatic
        fun create(availableFiltersProvider: Provider3<AvailableFiltersProvider>,
                   currentCityProvider: Provider3<CurrentLocationSource>,
                   enabledFiltersProvider: Provider3<EnabledFiltersProvider>,
                   vehiclesProvider: Provider3<VehicleProvider2>): FilterStateFactory =
                FilterStateFactory(availableFiltersProvider, currentCityProvider, enabledFiltersProvider, vehiclesProvider)

        /**
         * Takes already-lazy values so callers holding LazyValue instances can build the provider
         * without going through Provider3 again.
         */
        fun createFromLazy(availableFiltersProvider: LazyValue<AvailableFiltersProvider>,
                           currentCityProvider: LazyValue<CurrentLocationSource>,
                           enabledFiltersProvider: LazyValue<EnabledFiltersProvider>,
                           vehiclesProvider: LazyValue<VehicleProvider2>): FilterListProvider =
                FilterListProvider(availableFiltersProvider, currentCityProvider, enabledFiltersProvider, vehiclesProvider)
    }
}
