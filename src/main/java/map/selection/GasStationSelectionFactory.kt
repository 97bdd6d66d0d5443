package map.selection

import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import app.station.api.GasStationRepository
import app.station.api.GasStationSource
import app.vehicle.OfflineRentedVehicleRepository

/**
 * Holds providers instead of instances, so each get() resolves fresh dependencies and builds a new
 * selection.
 */
class GasStationSelectionFactory(
    private val pendingGasStationRepository: a_2<PendingGasStationRepository>,
    private val rentedVehicleRepository: a_2<OfflineRentedVehicleRepository>,
    private val gasStationProvider: a_2<GasStationRepository>,
    private val closestGasStationProvider: a_2<GasStationSource>
) : e_2<GasStationSelection>  {
    companion object {
        @JvmStatic
        fun createFactory(
            pendingGasStationRepository: a_2<PendingGasStationRepository>,
            rentedVehicleRepository: a_2<OfflineRentedVehicleRepository>,
            gasStationProvider: a_2<GasStationRepository>,
            closestGasStationProvider: a_2<GasStationSource>
        ): GasStationSelectionFactory =
                GasStationSelectionFactory(pendingGasStationRepository, rentedVehicleRepository, gasStationProvider, closestGasStationProvider)
        
        /**
         * Builds directly from resolved dependencies, bypassing the providers.
         */
        fun newInstance(
            pendingGasStationRepository: PendingGasStationRepository,
            rentedVehicleRepository: OfflineRentedVehicleRepository,
            gasStationProvider: GasStationRepository,
            closestGasStationProvider: GasStationSource
        ): GasStationSelection =
                GasStationSelection(pendingGasStationRepository, rentedVehicleRepository, gasStationProvider, closestGasStationProvider)
    }
    
    /**
     * Each call yields a new GasStationSelection with no caching here.
     */
    override fun get(): GasStationSelection = GasStationSelectionFactory.newInstance(pendingGasStationRepository.get(), rentedVehicleRepository.get(), gasStationProvider.get(), closestGasStationProvider.get())
}
