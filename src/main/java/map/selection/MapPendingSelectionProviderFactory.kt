/*
 * Factory that assembles a MapPendingSelectionProvider from six injected dependencies. On get(),
 * four providers are resolved at once and two are wrapped with DoubleCheck.lazy. A wrapped source
 * is created only when the returned provider first calls get() on that Lazy, and is reused
 * afterwards. create() builds the factory from Providers, while newProvider() is the direct path
 * for callers that already hold resolved instances and Lazy wrappers.
 */
package map.selection

import app.privilor.DriverStateObserver
import dagger.Lazy
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import javax.inject.Provider
import roles.stationbased.SelectedStationSource
import ui.contracts.CompletableProvider
import vehicle2.VehicleProvider2

class MapPendingSelectionProviderFactory(
    private val pendingVehicleProvider: Provider<PendingVehicleSelector>,
    private val mapModel: Provider<CompletableProvider>,
    private val closestRentalStationProvider: Provider<SelectedStationSource>,
    private val vehicleProvider: Provider<VehicleProvider2>,
    private val cowDriverStateRepository: Provider<DriverStateObserver>,
    private val appStartNearestVehicleProvider: Provider<MapPendingVehicleSource>
) : Factory<MapPendingSelectionProvider> {

    /**
     * Every call constructs a new MapPendingSelectionProvider. Any sharing of the eagerly fetched
     * dependencies depends on the scoping of their own providers.
     */
    override fun get(): map.selection.MapPendingSelectionProvider {
        // The station and nearest-vehicle sources are handed over lazily
        return newProvider(
            pendingVehicleProvider.get(),
            mapModel.get(),
            DoubleCheck.lazy(closestRentalStationProvider),
            vehicleProvider.get(),
            cowDriverStateRepository.get(),
            DoubleCheck.lazy(appStartNearestVehicleProvider)
        )
    }

    companion object {

        /**
         * Stores the six providers without calling any of them, so no dependency is created until
         * get().
         */
        @JvmStatic
        fun create(
            pendingVehicleProvider: Provider<PendingVehicleSelector>,
            mapModel: Provider<CompletableProvider>,
            closestRentalStationProvider: Provider<SelectedStationSource>,
            vehicleProvider: Provider<VehicleProvider2>,
            cowDriverStateRepository: Provider<DriverStateObserver>,
            appStartNearestVehicleProvider: Provider<MapPendingVehicleSource>
        ): MapPendingSelectionProviderFactory {
            return MapPendingSelectionProviderFactory(
                pendingVehicleProvider,
                mapModel,
                closestRentalStationProvider,
                vehicleProvider,
                cowDriverStateRepository,
                appStartNearestVehicleProvider
            )
        }

        /**
         * Accepts the station source and the nearest-vehicle source as dagger.Lazy, leaving it to
         * MapPendingSelectionProvider to decide when, or whether, to resolve them. It passes the
         * arguments straight to the constructor.
         */
        fun newProvider(
            pendingVehicleProvider: PendingVehicleSelector,
            mapModel: CompletableProvider,
            closestRentalStationProvider: Lazy<SelectedStationSource>,
            vehicleProvider: VehicleProvider2,
            cowDriverStateRepository: DriverStateObserver,
            appStartNearestVehicleProvider: Lazy<MapPendingVehicleSource>
        ): MapPendingSelectionProvider {
            return MapPendingSelectionProvider(
                pendingVehicleProvider,
                mapModel,
                closestRentalStationProvider,
                vehicleProvider,
                cowDriverStateRepository,
                appStartNearestVehicleProvider
            )
        }
    }
}
