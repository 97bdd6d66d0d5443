package app.fueling.q8

import userLocation.UserLocationStreams
import app.vehicle.OfflineRentedVehicleRepository

/**
 * Provider-based factory: each get call builds a fresh repository from the current provider
 * values.
 */
class FuelingRepositoryFactory(
        private val apiProvider: qa.a_2<FuelingApi>,
        private val userLocationProvider: qa.a_2<UserLocationStreams>,
        private val offlineRentedVehicleRepositoryProvider: qa.a_2<OfflineRentedVehicleRepository>
) : h7.e_2<FuelingRepository> {
    override fun get() =
            createRepository(
                    apiProvider.get(),
                    userLocationProvider.get(),
                    offlineRentedVehicleRepositoryProvider.get()
            )

    companion object {
        // Static entry point that wraps the providers without resolving them yet.
        @JvmStatic
        fun create(
                apiProvider: qa.a_2<FuelingApi>,
                userLocationProvider: qa.a_2<UserLocationStreams>,
                offlineRentedVehicleRepositoryProvider: qa.a_2<OfflineRentedVehicleRepository>
        ): FuelingRepositoryFactory =
                FuelingRepositoryFactory(
                        apiProvider,
                        userLocationProvider,
                        offlineRentedVehicleRepositoryProvider
                )

        // Builds a repository directly from resolved dependencies, without going through
        // providers.
        fun createRepository(
                api: FuelingApi,
                userLocationProvider: UserLocationStreams,
                offlineRentedVehicleRepository: OfflineRentedVehicleRepository
        ): FuelingRepository = FuelingRepository(api, userLocationProvider, offlineRentedVehicleRepository)
    }
}
