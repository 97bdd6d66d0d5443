/*
 * Builds GasStationNavigationSource for dependency injection: create only wraps the two providers,
 * while get resolves both and passes them to newInstance, which calls the constructor directly.
 */
package welroNia.common

import dagger.internal.Factory
import javax.inject.Provider
import app.vehicle.VehicleLocationSource

class GasStationNavigationSourceFactory(
    private val rentedVehicleProvider: Provider<VehicleLocationSource>,
    private val repositoryProvider: Provider<SelectedGasStationStorage>
) : Factory<GasStationNavigationSource> {
    /**
     * Nothing is cached here, so each get call yields a new source built from whatever the
     * providers return at that moment.
     */
    override fun get(): GasStationNavigationSource {
        return newInstance(
            rentedVehicleProvider.get(),
            repositoryProvider.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            rentedVehicleProvider: Provider<VehicleLocationSource>,
            repositoryProvider: Provider<SelectedGasStationStorage>
        ): GasStationNavigationSourceFactory {
            return GasStationNavigationSourceFactory(
                rentedVehicleProvider,
                repositoryProvider
            )
        }

        /**
         * Usable without providers when both dependencies are already at hand.
         */
        fun newInstance(
            rentedVehicle: VehicleLocationSource,
            repository: SelectedGasStationStorage
        ): GasStationNavigationSource {
            return GasStationNavigationSource(
                rentedVehicle,
                repository
            )
        }
    }
}
