package map.selection

import dagger.internal.Factory as e_2
import vehicle2.LoadingStateProvider
import app.location2.CurrentLocationSource
import javax.inject.Provider as a_2

/**
 * Holds providers and resolves them on each get(), so every call builds a new selector from
 * current dependencies.
 */
class PendingVehicleSelectorFactory(
    private val currentCityProvider: a_2<CurrentLocationSource>,
    private val loadingStateProvider: a_2<LoadingStateProvider>,
    private val pendingVehicleRepository: a_2<VehicleLocationStore>
) : e_2<PendingVehicleSelector>  {
    companion object {
        @JvmStatic
        fun createFactory(
            currentCityProvider: a_2<CurrentLocationSource>,
            loadingStateProvider: a_2<LoadingStateProvider>,
            pendingVehicleRepository: a_2<VehicleLocationStore>
        ): PendingVehicleSelectorFactory = PendingVehicleSelectorFactory(currentCityProvider, loadingStateProvider, pendingVehicleRepository)
        
        /**
         * Builds directly from resolved dependencies without going through the providers.
         */
        fun newInstance(
            currentCityProvider: CurrentLocationSource,
            loadingStateProvider: LoadingStateProvider,
            pendingVehicleRepository: VehicleLocationStore
        ): PendingVehicleSelector =
                PendingVehicleSelector(currentCityProvider, loadingStateProvider, pendingVehicleRepository)
    }
    
    override fun get(): PendingVehicleSelector = PendingVehicleSelectorFactory.newInstance(currentCityProvider.get(), loadingStateProvider.get(), pendingVehicleRepository.get())
}
