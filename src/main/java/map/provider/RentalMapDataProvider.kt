package map.provider

import dagger.internal.Factory
import ui.contracts.MapStateSource
import app.daltemex.DaltemexVehicleCombiner
import javax.inject.Provider
import app.vehicle.OfflineRentedVehicleRepository
import app.station.api.GasStationRepository

/**
 * Factory that defers creating its four dependencies until get() runs. Each call resolves every
 * Provider again and builds a new GasStationProvider2, so instances are never shared between calls.
 */
class RentalMapDataProvider(
    private val rentedVehicleRepository: Provider<OfflineRentedVehicleRepository>,
    private val gasStationProvider: Provider<GasStationRepository>,
    private val daltemexProvider: Provider<DaltemexVehicleCombiner>,
    private val mapViewPortModel: Provider<MapStateSource>
) : Factory<GasStationProvider2> {
    companion object {

        /**
         * Static entry point for callers that construct factories through a static method; it only
         * wraps the four providers and resolves none of them.
         */
        @JvmStatic
        fun create(
            rentedVehicleRepository: Provider<OfflineRentedVehicleRepository>,
            gasStationProvider: Provider<GasStationRepository>,
            daltemexProvider: Provider<DaltemexVehicleCombiner>,
            mapViewPortModel: Provider<MapStateSource>
        ): RentalMapDataProvider {
            return RentalMapDataProvider(
                rentedVehicleRepository,
                gasStationProvider,
                daltemexProvider,
                mapViewPortModel
            )
        }

        /**
         * Builds GasStationProvider2 directly from already-resolved dependencies; the arguments are
         * passed in the same order the constructor declares them.
         */
        fun createRentalMapData(
            rentedVehicleRepository: OfflineRentedVehicleRepository,
            gasStationProvider: GasStationRepository,
            daltemexProvider: DaltemexVehicleCombiner,
            mapViewPortModel: MapStateSource
        ): GasStationProvider2 {
            return GasStationProvider2(
                rentedVehicleRepository,
                gasStationProvider,
                daltemexProvider,
                mapViewPortModel
            )
        }
    }

    /**
     * Calls get() on each Provider in argument order, then builds the result.
     */
    override fun get(): GasStationProvider2 {
        return createRentalMapData(
            rentedVehicleRepository.get(),
            gasStationProvider.get(),
            daltemexProvider.get(),
            mapViewPortModel.get()
        )
    }

}
