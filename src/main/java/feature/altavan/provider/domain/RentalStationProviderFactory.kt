/*
 * Builds RentalStationProvider instances for dependency injection: the factory holds a Provider
 * for each of its three dependencies, and get() resolves them and passes them to
 * newRentalStationProvider, which calls the constructor in the same order. create() just stores
 * the Providers.
 */
package feature.altavan.provider.domain

import app.location2.CurrentLocationSource
import feature.config.FeatureToggles
import dagger.internal.Factory
import javax.inject.Provider
import app.rental.di2.RentalStationRepository

class RentalStationProviderFactory(
        private val currentCity: Provider<CurrentLocationSource>,
        private val rentalStationsApi: Provider<RentalStationRepository>,
        private val currentCityFeatureTogglesProvider: Provider<FeatureToggles>
) : Factory<RentalStationProvider> {
    /**
     * The Providers are resolved on every call, so repeated get() calls create separate
     * RentalStationProvider objects.
     */
    override fun get(): RentalStationProvider =
            newRentalStationProvider(currentCity.get(), rentalStationsApi.get(), currentCityFeatureTogglesProvider.get())

    companion object Creator {
        @JvmStatic
        fun create(
                currentCity: Provider<CurrentLocationSource>,
                rentalStationsApi: Provider<RentalStationRepository>,
                currentCityFeatureTogglesProvider: Provider<FeatureToggles>
        ): RentalStationProviderFactory =
                RentalStationProviderFactory(currentCity,  rentalStationsApi,  currentCityFeatureTogglesProvider)

        // Usable without a factory when the dependencies are already at hand.
        fun newRentalStationProvider(
                currentCity: CurrentLocationSource,
                rentalStationsApi: RentalStationRepository,
                currentCityFeatureTogglesProvider: FeatureToggles
        ): RentalStationProvider =
                RentalStationProvider(currentCity,  rentalStationsApi,  currentCityFeatureTogglesProvider)
    }
}
