/*
 * Dagger-style factory that builds a VehicleLocationStore on each get() by pulling one value from
 * each provider. create wraps the providers into the factory, and newInstance calls the
 * constructor with dependencies that are already resolved.
 */
package map.selection

import dagger.internal.Factory
import app.location2.LocationFinder
import app.location2.LocationListSource
import javax.inject.Provider

class VehicleLocationStoreFactory(
    private val citiesProvider: Provider<LocationListSource>,
    private val citySelection: Provider<LocationFinder>
) : Factory<VehicleLocationStore> {

    /**
     * Nothing here caches the result, so every call resolves both providers and returns a new
     * store.
     */
    override fun get(): VehicleLocationStore = newInstance(
        citiesProvider.get(),
        citySelection.get()
    )

    companion object FactoryCompanion {
        fun newInstance(
            citiesProvider: LocationListSource,
            citySelection: LocationFinder
        ): VehicleLocationStore {
            return VehicleLocationStore(citiesProvider, citySelection)
        }

        @JvmStatic
        fun create(
            citiesProvider: Provider<LocationListSource>,
            citySelection: Provider<LocationFinder>
        ): VehicleLocationStoreFactory {
            return VehicleLocationStoreFactory(citiesProvider, citySelection)
        }
    }
}
