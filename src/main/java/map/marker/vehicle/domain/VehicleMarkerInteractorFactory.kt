package map.marker.vehicle.domain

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
    private val mapVehicleProvider: qa.a_2<MapVehicleStream>,
    private val focusChangeInteractor: qa.a_2<FocusChangeInteractor>,
    private val enabledFiltersProvider: qa.a_2<FilterSource>,
    private val distanceToSelectionProvider: qa.a_2<DisplayedRouteState>,
    private val observeReenergizingThresholds: qa.a_2<VehicleMarkerStore>,
    private val offlineRentedVehicle: qa.a_2<OfflineRentedVehicleRepository>,
    private val userAccountManager: qa.a_2<VehicleSettingsSource>,
) : h7.e_2<MarkerVehicleProvider> {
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
            mapVehicleProvider: qa.a_2<MapVehicleStream>,
            focusChangeInteractor: qa.a_2<FocusChangeInteractor>,
            enabledFiltersProvider: qa.a_2<FilterSource>,
            distanceToSelectionProvider: qa.a_2<DisplayedRouteState>,
            observeReenergizingThresholds: qa.a_2<VehicleMarkerStore>,
            offlineRentedVehicle: qa.a_2<OfflineRentedVehicleRepository>,
            userAccountManager: qa.a_2<VehicleSettingsSource>,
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
