/*
 * Factory for NearestVehiclesProvider in the Dagger Factory shape: create stores three Providers,
 * and get resolves all three and passes them to newInstance, which calls the constructor directly.
 * Each get call therefore produces a separate NearestVehiclesProvider with its own deferred
 * stream.
 */
package provider.vehicle

import dagger.internal.Factory
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider
import userLocation.UserLocationStreams

class NearestVehiclesProviderFactory(
    private val vehicleProvider: Provider<VehicleProvider>,
    private val userLocationProvider: Provider<UserLocationStreams>,
    private val computationScheduler: Provider<Scheduler>
) : Factory<NearestVehiclesProvider> {
    /**
     * The three providers are resolved in parameter order, vehicles, location, then scheduler, on
     * every call.
     */
    override fun get(): NearestVehiclesProvider {
        return newInstance(
            vehicleProvider = vehicleProvider.get(),
            userLocationProvider = userLocationProvider.get(),
            computationScheduler = computationScheduler.get()
        )
    }
    companion object {
        @JvmStatic
        fun create(
            vehicleProvider: Provider<VehicleProvider>,
            userLocationProvider: Provider<UserLocationStreams>,
            computationScheduler: Provider<Scheduler>
        ): NearestVehiclesProviderFactory {
            return NearestVehiclesProviderFactory(
                vehicleProvider = vehicleProvider,
                userLocationProvider = userLocationProvider,
                computationScheduler = computationScheduler
            )
        }
        /**
         * Skips the Provider indirection, so a caller that already holds the dependencies can
         * build an instance without a factory.
         */
        fun newInstance(
            vehicleProvider: VehicleProvider,
            userLocationProvider: UserLocationStreams,
            computationScheduler: Scheduler
        ): NearestVehiclesProvider {
            return NearestVehiclesProvider(
                vehicleProvider = vehicleProvider,
                userLocationProvider = userLocationProvider,
                computationScheduler = computationScheduler
            )
        }
    }
}
