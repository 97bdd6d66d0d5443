package app.navigation.overlay

import app.location2.CurrentLocationSource
import app.vehicle.OfflineRentedVehicleRepository
import app.config.FeatureToggles
import app.config.FilterSource
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

class NavigationOverlayStateFactory(
    private val offlineRentedVehicleRepository: Provider3<OfflineRentedVehicleRepository>,
    private val currentCityProvider: Provider3<CurrentLocationSource>,
    private val enabledFiltersProvider: Provider3<FilterSource>,
    private val featureToggles: Provider3<FeatureToggles>,
) : Factory2<NavigationOverlayStateProvider> {

    /**
     * Every call resolves all four providers again and builds a new
     * NavigationOverlayStateProvider. No instance is cached here.
     */
    override fun get(): NavigationOverlayStateProvider =
        newInstance(
            offlineRentedVehicleRepository.get(),
            currentCityProvider.get(),
            enabledFiltersProvider.get(),
            featureToggles.get()
        )

    companion object {
        // JvmStatic lets Java callers invoke create directly on the class without going through
        // the Companion.
        @JvmStatic
        fun create(
            offlineRentedVehicleRepository: Provider3<OfflineRentedVehicleRepository>,
            currentCityProvider: Provider3<CurrentLocationSource>,
            enabledFiltersProvider: Provider3<FilterSource>,
            featureToggles: Provider3<FeatureToggles>
        ) = NavigationOverlayStateFactory(
            offlineRentedVehicleRepository, currentCityProvider, enabledFiltersProvider, featureToggles
        )

        // Takes already-resolved dependencies, bypassing the providers. Parameter order must match
        // the NavigationOverlayStateProvider constructor.
        fun newInstance(
            offlineRentedVehicleRepository: OfflineRentedVehicleRepository,
            currentCityProvider: CurrentLocationSource,
            enabledFiltersProvider: FilterSource,
            featureToggles: FeatureToggles,
        ) = NavigationOverlayStateProvider(
            offlineRentedVehicleRepository, currentCityProvider, enabledFiltersProvider, featureToggles
        )
    }
}
