package map.marker.vehicle.domain

import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import app.config.FilterSource
import app.config.VehicleSettingsSource
import app.focus.FocusChangeInteractor
import app.vehicle.OfflineRentedVehicleRepository
import app.route.presentation.DisplayedRouteState

/**
 * Each get() calls get() on every dependency and builds a new MarkerVehicleProvider, so instances
 * are not shared between calls.
 */
class VehicleMarkerInteractorFactory(
    private val mapVehicleProvider: a_2<MapVehicleStream>,
    private val focusChangeInteractor: a_2<FocusChangeInteractor>,
    private val enabledFiltersProvider: a_2<FilterSource>,
    private val distanceToSelectionProvider: a_2<DisplayedRouteState>,
    private val observeReenergizingThresholds: a_2<VehicleMarkerStore>,
    private val offlineRentedVehicle: a_2<OfflineRentedVehicleRepository>,
    private val userAccountManager: a_2<VehicleSettingsSource>,
) : e_2<MarkerVehicleProvider> {
    /**
     * Arguments are passed by position and must stay in MarkerVehicleProvider's constructor order.
     * Each parameter has a distinct type, so a swap fails to compile.
     */
    override fun get(): MarkerVehicleProvider =
        createInteractor(
            mapVehicleProvider.get(),
            focusChangeInteractor.get(),
            enabledFiltersProvider.get(),
            distanceToSelectionProvider.get(),
            observeReenergizingThresholds.get(),
            offlineRentedVehicle.get(),
            userAccountManager.get()
        )

    companion object {
        // Lets Java callers use this as a static method, without going through Companion.
        @JvmStatic
        fun create(
            mapVehicleProvider: a_2<MapVehicleStream>,
            focusChangeInteractor: a_2<FocusChangeInteractor>,
            enabledFiltersProvider: a_2<FilterSource>,
            distanceToSelectionProvider: a_2<DisplayedRouteState>,
            observeReenergizingThresholds: a_2<VehicleMarkerStore>,
            offlineRentedVehicle: a_2<OfflineRentedVehicleRepository>,
            userAccountManager: a_2<VehicleSettingsSource>,
        ): VehicleMarkerInteractorFactory = VehicleMarkerInteractorFactory(
            mapVehicleProvider,
            focusChangeInteractor,
            enabledFiltersProvider,
            distanceToSelectionProvider,
            observeReenergizingThresholds,
            offlineRentedVehicle,
            userAccountManager
        )

        // Builds the provider from already-obtained instances, so it can be used without a
        // factory.
        fun createInteractor(
            mapVehicleProvider: MapVehicleStream,
            focusChangeInteractor: FocusChangeInteractor,
            enabledFiltersProvider: FilterSource,
            distanceToSelectionProvider: DisplayedRouteState,
            observeReenergizingThresholds: VehicleMarkerStore,
            offlineRentedVehicle: OfflineRentedVehicleRepository,
            userAccountManager: VehicleSettingsSource,
        ): MarkerVehicleProvider =
            MarkerVehicleProvider(
                mapVehicleProvider,
                focusChangeInteractor,
                enabledFiltersProvider,
                distanceToSelectionProvider,
                observeReenergizingThresholds,
                offlineRentedVehicle,
                userAccountManager
            )
    }
}
