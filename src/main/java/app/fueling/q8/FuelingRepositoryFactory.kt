/*
 * Dagger factory for FuelingRepository. create only stores the three providers, so no dependency
 * is resolved until get() runs. get() then asks each provider for a dependency and passes them to
 * createRepository, which calls the constructor. The factory keeps no instance, so each get()
 * returns a new repository.
 */
package app.fueling.q8

import userLocation.UserLocationStreams
import app.vehicle.OfflineRentedVehicleRepository

class FuelingRepositoryFactory(
        private val apiProvider: javax.inject.Provider<FuelingApi>,
        private val userLocationProvider: javax.inject.Provider<UserLocationStreams>,
        private val offlineRentedVehicleRepositoryProvider: javax.inject.Provider<OfflineRentedVehicleRepository>
) : dagger.internal.Factory<FuelingRepository> {
    override fun get() =
            createRepository(
                    apiProvider.get(),
                    userLocationProvider.get(),
                    offlineRentedVehicleRepositoryProvider.get()
            )

    companion object {
        @JvmStatic
        fun create(
                apiProvider: javax.inject.Provider<FuelingApi>,
                userLocationProvider: javax.inject.Provider<UserLocationStreams>,
                offlineRentedVehicleRepositoryProvider: javax.inject.Provider<OfflineRentedVehicleRepository>
        ): FuelingRepositoryFactory =
                FuelingRepositoryFactory(
                        apiProvider,
                        userLocationProvider,
                        offlineRentedVehicleRepositoryProvider
                )

        // Builds the repository straight from resolved dependencies, without providers, passing
        // them in the constructor's order.
        fun createRepository(
                api: FuelingApi,
                userLocationProvider: UserLocationStreams,
                offlineRentedVehicleRepository: OfflineRentedVehicleRepository
        ): FuelingRepository = FuelingRepository(api, userLocationProvider, offlineRentedVehicleRepository)
    }
}
