/*
 * Supplies MarkerVehicleProvider instances from seven injected providers. create only stores the
 * providers, get resolves all seven on each call, and createInteractor forwards the resolved
 * instances positionally to the MarkerVehicleProvider constructor. The parameter order in create,
 * the constructor, get and createInteractor therefore has to stay aligned, or same-typed mix-ups
 * would fail at compile time only when the types differ.
 */
package map.marker.vehicle.domain

import dagger.internal.Factory
import javax.inject.Provider
import app.config.FilterSource
import app.config.VehicleSettingsSource
import app.focus.FocusChangeInteractor
import app.vehicle.OfflineRentedVehicleRepository
import app.route.presentation.DisplayedRouteState

/**
 * Holds providers rather than instances, so no dependency is resolved until get is called.
 */
class VehicleMarkerInteractorFactory(
    private val mapVehicleProvider: Provider<MapVehicleStream>,
    private val focusChangeInteractor: Provider<FocusChangeInteractor>,
    private val enabledFiltersProvider: Provider<FilterSource>,
    private val distanceToSelectionProvider: Provider<DisplayedRouteState>,
    private val observeReenergizingThresholds: Provider<VehicleMarkerStore>,
    private val offlineRentedVehicle: Provider<OfflineRentedVehicleRepository>,
    private val userAccountManager: Provider<VehicleSettingsSource>,
) : Factory<MarkerVehicleProvider> {
    /**
     * Each call creates a new MarkerVehicleProvider; the VehicleMarkerStore comes from the
     * thresholds provider, which ReenergizeThresholdsFactory can fill since a Dagger Factory is a
     * Provider.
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
        // @JvmStatic exposes create as a static method for Java callers.
        @JvmStatic
        fun create(
            mapVehicleProvider: Provider<MapVehicleStream>,
            focusChangeInteractor: Provider<FocusChangeInteractor>,
            enabledFiltersProvider: Provider<FilterSource>,
            distanceToSelectionProvider: Provider<DisplayedRouteState>,
            observeReenergizingThresholds: Provider<VehicleMarkerStore>,
            offlineRentedVehicle: Provider<OfflineRentedVehicleRepository>,
            userAccountManager: Provider<VehicleSettingsSource>,
        ): VehicleMarkerInteractorFactory = VehicleMarkerInteractorFactory(
            mapVehicleProvider,
            focusChangeInteractor,
            enabledFiltersProvider,
            distanceToSelectionProvider,
            observeReenergizingThresholds,
            offlineRentedVehicle,
            userAccountManager
        )

        // The parameters keep provider-style names but hold resolved instances; for example
        // mapVehicleProvider is a MapVehicleStream.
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
