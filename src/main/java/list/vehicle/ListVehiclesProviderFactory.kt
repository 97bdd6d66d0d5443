/*
 * Builds ListVehiclesProvider instances from Provider handles for five dependencies: a vehicle
 * source, diagnostic flags, the map viewport model, user location streams and a computation
 * scheduler. Each dependency is resolved only when get is called. Every get call passes the
 * resolved values to newInstance, so a new ListVehiclesProvider is created each time. The argument
 * order has to match the ListVehiclesProvider constructor, because several of these parameters
 * could be mixed up if reordered, and create and newInstance keep that same order.
 */
package list.vehicle

import dagger.internal.Factory
import diagnostics.DiagnosticFlagsProvider
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider
import map.MapViewPortModel
import userLocation.UserLocationStreams
import vehicle2.VehicleProvider2

class ListVehiclesProviderFactory(
    private val vehicleProvider: Provider<VehicleProvider2>,
    private val diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
    private val viewPortModel: Provider<MapViewPortModel>,
    private val userLocationProvider: Provider<UserLocationStreams>,
    private val computationScheduler: Provider<Scheduler>
) : Factory<ListVehiclesProvider> {

    /**
     * Resolves all five providers on each call, in declaration order, before constructing.
     */
    override fun get(): ListVehiclesProvider {
        return newInstance(
            vehicleProvider.get(), diagnosticFlagsProvider.get(), viewPortModel.get(),
            userLocationProvider.get(),
            computationScheduler.get()
        )
    }

    companion object {
        /**
         * Static entry point that only stores the Provider handles; none of them is resolved until
         * get is called.
         */
        @JvmStatic
        fun create(
            vehicleProvider: Provider<VehicleProvider2>,
            diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
            viewPortModel: Provider<MapViewPortModel>,
            userLocationProvider: Provider<UserLocationStreams>,
            computationScheduler: Provider<Scheduler>
        ): ListVehiclesProviderFactory {
            return ListVehiclesProviderFactory(
                vehicleProvider, diagnosticFlagsProvider, viewPortModel, userLocationProvider,
                computationScheduler
            )
        }

        /**
         * Construction path for callers that already hold resolved dependencies.
         */
        fun newInstance(
            vehicleProvider: VehicleProvider2,
            diagnosticFlagsProvider: DiagnosticFlagsProvider,
            viewPortModel: MapViewPortModel,
            userLocationProvider: UserLocationStreams,
            computationScheduler: Scheduler
        ): ListVehiclesProvider {
            return ListVehiclesProvider(
                vehicleProvider,
                diagnosticFlagsProvider,
                viewPortModel,
                userLocationProvider,
                computationScheduler
            )
        }
    }
}
