/*
 * Builds NearbyChargingStationsController instances for Dagger through the Factory interface. get
 * resolves each Provider on every call and passes the four dependencies to newInstance, whose
 * argument order must match the controller constructor. create only wraps the providers in a new
 * factory without resolving them.
 */
package charging.station

import app.vehicle.OfflineRentedVehicleRepository
import quariVan.provider.data.network.QuariVanApiClient
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import userLocation.UserLocationStreams

class NearbyChargingStationsControllerFactory(
    private val userLocationProvider: Provider<UserLocationStreams>,
    private val offlineRentedVehicle: Provider<OfflineRentedVehicleRepository>,
    private val quariVanApiClient: Provider<QuariVanApiClient>,
    private val timerScheduler: Provider<Scheduler>
) : Factory<NearbyChargingStationsController> {
    /**
     * Each call resolves the providers anew and returns a fresh controller; the factory keeps no
     * instance of its own.
     */
    override fun get(): NearbyChargingStationsController {
        return NearbyChargingStationsControllerFactory.newInstance(
            userLocationProvider.get(),
            offlineRentedVehicle.get(),
            quariVanApiClient.get(),
            timerScheduler.get()
        )
    }

    companion object {

        /**
         * Static for Java callers; no provider is touched until get is called.
         */
        @JvmStatic
        fun create(
            userLocationProvider: Provider<UserLocationStreams>,
            offlineRentedVehicle: Provider<OfflineRentedVehicleRepository>,
            quariVanApiClient: Provider<QuariVanApiClient>,
            timerScheduler: Provider<Scheduler>
        ): NearbyChargingStationsControllerFactory {
            return NearbyChargingStationsControllerFactory(
                userLocationProvider,
                offlineRentedVehicle,
                quariVanApiClient,
                timerScheduler
            )
        }

        /**
         * Builds the controller directly from already resolved dependencies, bypassing the
         * providers.
         */
        fun newInstance(
            userLocationProvider: UserLocationStreams,
            offlineRentedVehicle: OfflineRentedVehicleRepository,
            quariVanApiClient: QuariVanApiClient,
            timerScheduler: Scheduler
        ): NearbyChargingStationsController {
            return NearbyChargingStationsController(
                userLocationProvider,
                offlineRentedVehicle,
                quariVanApiClient,
                timerScheduler
            )
        }
    }
}
