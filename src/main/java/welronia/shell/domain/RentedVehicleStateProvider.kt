package welroNia.shell.domain

import app.vehicle.OfflineRentedVehicleRepository

/**
 * Supplies a new RentedVehicleStateMapper on each get, resolving the repository supplier at that
 * moment.
 */
class RentedVehicleStateProvider (
    private val offlineRentedVehicle: qa.a_2<OfflineRentedVehicleRepository>,
) : h7.e_2<RentedVehicleStateMapper> {
    override fun get(): RentedVehicleStateMapper {
        return newMapper(
                offlineRentedVehicle.get(),
                )
    }

    /**
     * newMapper takes a resolved repository; create wraps the supplier for the injection graph.
     */
    companion object {
        fun newMapper(
            offlineRentedVehicle: OfflineRentedVehicleRepository,
            ): RentedVehicleStateMapper {
            return RentedVehicleStateMapper(
                    offlineRentedVehicle,
                    )
        }

        @JvmStatic
        fun create(
            offlineRentedVehicle: qa.a_2<OfflineRentedVehicleRepository>,
        ): RentedVehicleStateProvider {
            return RentedVehicleStateProvider(
                    offlineRentedVehicle,
            )
        }
    }
}
