/*
 * Supplies PendingVehicleSelector to dependency injection. The factory holds Providers for the
 * location source, loading-state provider and vehicle store. get() resolves all three and builds a
 * selector through newInstance.
 */
package map.selection

import dagger.internal.Factory
import vehicle2.LoadingStateProvider
import app.location2.CurrentLocationSource
import javax.inject.Provider

class PendingVehicleSelectorFactory(
    private val currentCityProvider: Provider<CurrentLocationSource>,
    private val loadingStateProvider: Provider<LoadingStateProvider>,
    private val pendingVehicleRepository: Provider<VehicleLocationStore>
) : Factory<PendingVehicleSelector>  {
    companion object {
        /**
         * Only wraps the providers; none is read until get().
         */
        @JvmStatic
        fun createFactory(
            currentCityProvider: Provider<CurrentLocationSource>,
            loadingStateProvider: Provider<LoadingStateProvider>,
            pendingVehicleRepository: Provider<VehicleLocationStore>
        ): PendingVehicleSelectorFactory = PendingVehicleSelectorFactory(currentCityProvider, loadingStateProvider, pendingVehicleRepository)
        
        /**
         * Arguments pass straight to the constructor in the same order.
         */
        fun newInstance(
            currentCityProvider: CurrentLocationSource,
            loadingStateProvider: LoadingStateProvider,
            pendingVehicleRepository: VehicleLocationStore
        ): PendingVehicleSelector =
                PendingVehicleSelector(currentCityProvider, loadingStateProvider, pendingVehicleRepository)
    }
    
    /**
     * Every call resolves all three providers and constructs a new selector.
     */
    override fun get(): PendingVehicleSelector = PendingVehicleSelectorFactory.newInstance(currentCityProvider.get(), loadingStateProvider.get(), pendingVehicleRepository.get())
}
