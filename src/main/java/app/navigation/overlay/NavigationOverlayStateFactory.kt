/*
 * Builds NavigationOverlayStateProvider instances through Dagger's Factory interface, holding one
 * Provider per constructor dependency. Nothing is resolved when create wraps the four providers.
 * Only get() reads each provider and hands the values, in constructor order, to newInstance, which
 * calls the state provider's constructor directly.
 */
package app.navigation.overlay

import app.location2.CurrentLocationSource
import app.vehicle.OfflineRentedVehicleRepository
import app.config.FeatureToggles
import app.config.FilterSource
import dagger.internal.Factory
import javax.inject.Provider

class NavigationOverlayStateFactory(
    private val offlineRentedVehicleRepository: Provider<OfflineRentedVehicleRepository>,
    private val currentCityProvider: Provider<CurrentLocationSource>,
    private val enabledFiltersProvider: Provider<FilterSource>,
    private val featureToggles: Provider<FeatureToggles>,
) : Factory<NavigationOverlayStateProvider> {

    /**
     * Each call resolves all four providers again and builds a new NavigationOverlayStateProvider,
     * so any sharing or scoping depends on the Provider instances themselves.
     */
    override fun get(): NavigationOverlayStateProvider =
        newInstance(
            offlineRentedVehicleRepository.get(),
            currentCityProvider.get(),
            enabledFiltersProvider.get(),
            featureToggles.get()
        )

    companion object {
        @JvmStatic
        fun create(
            offlineRentedVehicleRepository: Provider<OfflineRentedVehicleRepository>,
            currentCityProvider: Provider<CurrentLocationSource>,
            enabledFiltersProvider: Provider<FilterSource>,
            featureToggles: Provider<FeatureToggles>
        ) = NavigationOverlayStateFactory(
            offlineRentedVehicleRepository, currentCityProvider, enabledFiltersProvider, featureToggles
        )

        // Lets callers that already hold resolved dependencies skip the Provider wrappers
        // entirely.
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
