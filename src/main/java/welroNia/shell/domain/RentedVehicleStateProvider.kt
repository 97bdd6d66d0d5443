/*
 * Dagger-style factory for RentedVehicleStateMapper. create() keeps the
 * OfflineRentedVehicleRepository Provider unresolved, while get() resolves it and delegates to
 * newMapper, which constructs the mapper.
 */
package welroNia.shell.domain

import app.vehicle.OfflineRentedVehicleRepository
import dagger.internal.Factory
import javax.inject.Provider

class RentedVehicleStateProvider (
    private val offlineRentedVehicle: Provider<OfflineRentedVehicleRepository>,
) : Factory<RentedVehicleStateMapper> {
    /**
     * The repository Provider is resolved again on every call, and each call returns a new mapper
     * instance.
     */
    override fun get(): RentedVehicleStateMapper {
        return newMapper(
                offlineRentedVehicle.get(),
                )
    }

    companion object {
        fun newMapper(
            offlineRentedVehicle: OfflineRentedVehicleRepository,
            ): RentedVehicleStateMapper {
            return RentedVehicleStateMapper(
                    offlineRentedVehicle,
                    )
        }

        /**
         * Only wraps the Provider; no repository is fetched until get() runs.
         */
        @JvmStatic
        fun create(
            offlineRentedVehicle: Provider<OfflineRentedVehicleRepository>,
        ): RentedVehicleStateProvider {
            return RentedVehicleStateProvider(
                    offlineRentedVehicle,
            )
        }
    }
}
