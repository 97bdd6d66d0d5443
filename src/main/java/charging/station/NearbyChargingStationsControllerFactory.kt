package charging.station

import app.vehicle.OfflineRentedVehicleRepository
import quariVan.provider.data.network.QuariVanApiClient
import io.reactivex.rxjava3.core.Scheduler as v_2
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import userLocation.UserLocationStreams

/**
 * Each get() resolves every provider again and builds a new controller, so nothing is cached by
 * this factory. Any reuse of instances depends on the providers passed in.
 */
class NearbyChargingStationsControllerFactory(
    private val userLocationProvider: a_2<UserLocationStreams>,
    private val offlineRentedVehicle: a_2<OfflineRentedVehicleRepository>,
    private val quariVanApiClient: a_2<QuariVanApiClient>,
    private val timerScheduler: a_2<v_2>
) : e_2<NearbyChargingStationsController> {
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
         * Only stores the providers; none of them is resolved until get() is called.
         */
        @JvmStatic
        fun create(
            userLocationProvider: a_2<UserLocationStreams>,
            offlineRentedVehicle: a_2<OfflineRentedVehicleRepository>,
            quariVanApiClient: a_2<QuariVanApiClient>,
            timerScheduler: a_2<v_2>
        ): NearbyChargingStationsControllerFactory {
            return NearbyChargingStationsControllerFactory(
                userLocationProvider,
                offlineRentedVehicle,
                quariVanApiClient,
                timerScheduler
            )
        }

        /**
         * Builds the controller directly from already resolved dependencies, passed in the same
         * order as the constructor parameters, so swapping two arguments of one type here would go
         * unnoticed.
         */
        fun newInstance(
            userLocationProvider: UserLocationStreams,
            offlineRentedVehicle: OfflineRentedVehicleRepository,
            quariVanApiClient: QuariVanApiClient,
            timerScheduler: v_2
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
