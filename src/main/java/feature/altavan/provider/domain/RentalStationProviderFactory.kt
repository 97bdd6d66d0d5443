package feature.altavan.provider.domain

import app.location2.CurrentLocationSource
import feature.config.FeatureToggles
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import app.rental.di2.RentalStationRepository

/**
 * Builds a RentalStationProvider from providers, so dependencies are resolved only when get() is
 * called.
 */
class RentalStationProviderFactory(
        private val currentCity: a_2<CurrentLocationSource>,
        private val rentalStationsApi: a_2<RentalStationRepository>,
        private val currentCityFeatureTogglesProvider: a_2<FeatureToggles>
) : e_2<RentalStationProvider> {
    /**
     * Each call returns a new instance, and each has its own lazily shared station stream.
     */
    override fun get(): RentalStationProvider =
            newRentalStationProvider(currentCity.get(), rentalStationsApi.get(), currentCityFeatureTogglesProvider.get())

    companion object Creator {
        @JvmStatic
        fun create(
                currentCity: a_2<CurrentLocationSource>,
                rentalStationsApi: a_2<RentalStationRepository>,
                currentCityFeatureTogglesProvider: a_2<FeatureToggles>
        ): RentalStationProviderFactory =
                RentalStationProviderFactory(currentCity,  rentalStationsApi,  currentCityFeatureTogglesProvider)

        // Builds directly from resolved dependencies, for callers that already hold them.
        fun newRentalStationProvider(
                currentCity: CurrentLocationSource,
                rentalStationsApi: RentalStationRepository,
                currentCityFeatureTogglesProvider: FeatureToggles
        ): RentalStationProvider =
                RentalStationProvider(currentCity,  rentalStationsApi,  currentCityFeatureTogglesProvider)
    }
}
