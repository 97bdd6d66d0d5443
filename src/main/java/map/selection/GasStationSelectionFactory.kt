/*
 * Supplies GasStationSelection to dependency injection. The factory keeps a Provider for each of
 * the four dependencies. On every get(), it pulls one value from each Provider and passes them to
 * newInstance, which calls the constructor. createFactory only wraps the providers. newInstance
 * builds directly from dependencies that are already resolved.
 */
package map.selection

import dagger.internal.Factory
import javax.inject.Provider
import app.station.api.GasStationRepository
import app.station.api.GasStationSource
import app.vehicle.OfflineRentedVehicleRepository

class GasStationSelectionFactory(
    private val pendingGasStationRepository: Provider<PendingGasStationRepository>,
    private val rentedVehicleRepository: Provider<OfflineRentedVehicleRepository>,
    private val gasStationProvider: Provider<GasStationRepository>,
    private val closestGasStationProvider: Provider<GasStationSource>
) : Factory<GasStationSelection>  {
    companion object {
        /**
         * Creates the factory without resolving any dependency; the providers are only read later,
         * in get().
         */
        @JvmStatic
        fun createFactory(
            pendingGasStationRepository: Provider<PendingGasStationRepository>,
            rentedVehicleRepository: Provider<OfflineRentedVehicleRepository>,
            gasStationProvider: Provider<GasStationRepository>,
            closestGasStationProvider: Provider<GasStationSource>
        ): GasStationSelectionFactory =
                GasStationSelectionFactory(pendingGasStationRepository, rentedVehicleRepository, gasStationProvider, closestGasStationProvider)
        
        /**
         * Arguments go to the constructor in the same order: pending repository, rented-vehicle
         * repository, station repository, then closest-station source.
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
     * Every call queries all four providers and constructs a new GasStationSelection.
     */
    override fun get(): GasStationSelection = GasStationSelectionFactory.newInstance(pendingGasStationRepository.get(), rentedVehicleRepository.get(), gasStationProvider.get(), closestGasStationProvider.get())
}
