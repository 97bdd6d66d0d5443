package trip.garrario

import dagger.internal.Factory
import javax.inject.Provider
import userLocation.UserLocationStreams

/**
 * Builds a VehicleDistanceRepositorySupervisor from three injected Providers in the shape of a
 * Dagger Factory. Each get call asks every Provider for an instance and passes them to
 * newSupervisor, which calls the constructor directly. Nothing is cached here, so each get builds
 * a new supervisor; any single-instance scoping has to come from whoever wraps this factory.
 * create only wraps the three Providers into a factory and does not resolve any of them.
 */
class VehicleDistanceRepositorySupervisor_Factory(
    private val userInGarraRioFlowProvider: Provider<UserInGarraRioFlowProvider>,
    private val vehicleDistanceRepository: Provider<VehicleDistanceRepository>,
    private val userLocationProvider: Provider<UserLocationStreams>,
) : Factory<VehicleDistanceRepositorySupervisor> {

    /**
     * Providers are resolved at call time, not at construction, so their dependencies are fetched
     * lazily.
     */
    override fun get(): VehicleDistanceRepositorySupervisor {
        return newSupervisor(
            userInGarraRioFlowProvider.get(),
            vehicleDistanceRepository.get(),
            userLocationProvider.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            userInGarraRioFlowProvider: Provider<UserInGarraRioFlowProvider>,
            vehicleDistanceRepository: Provider<VehicleDistanceRepository>,
            userLocationProvider: Provider<UserLocationStreams>,
        ): VehicleDistanceRepositorySupervisor_Factory {
            return VehicleDistanceRepositorySupervisor_Factory(
                userInGarraRioFlowProvider,
                vehicleDistanceRepository,
                userLocationProvider
            )
        }

        /**
         * Lets code that already holds the resolved dependencies build a supervisor without
         * Providers.
         */
        fun newSupervisor(
            userInGarraRioFlowProvider: UserInGarraRioFlowProvider,
            vehicleDistanceRepository: VehicleDistanceRepository,
            userLocationProvider: UserLocationStreams,
        ): VehicleDistanceRepositorySupervisor {
            return VehicleDistanceRepositorySupervisor(
                userInGarraRioFlowProvider,
                vehicleDistanceRepository,
                userLocationProvider
            )
        }
    }
}
