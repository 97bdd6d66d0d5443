package feature.altavan.provider.domain

import app.location2.CurrentLocationSource
import io.reactivex.rxjava3.core.Scheduler as v_2
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import userLocation.UserLocationStreams

/**
 * Builds a ClosestRentalStationProvider from providers, so each dependency is resolved only when
 * get() is called.
 */
class ClosestRentalStationProviderFactory(
        private val stationProvider: a_2<RentalStationProvider>,
        private val accurateUserLocation: a_2<UserLocationStreams>,
        private val currentCity: a_2<CurrentLocationSource>,
        private val computationScheduler: a_2<v_2>
) : e_2<ClosestRentalStationProvider> {
    /**
     * Every call asks each provider again and returns a new instance; nothing is cached here.
     */
    override fun get(): ClosestRentalStationProvider =
            newClosestRentalStationProvider(stationProvider.get(), accurateUserLocation.get(), currentCity.get(), computationScheduler.get())

    companion object Creator {
        // Static entry point that wraps the dependency providers without resolving any of them.
        @JvmStatic
        fun create(
                stationProvider: a_2<RentalStationProvider>,
                accurateUserLocation: a_2<UserLocationStreams>,
                currentCity: a_2<CurrentLocationSource>,
                computationScheduler: a_2<v_2>
        ): ClosestRentalStationProviderFactory =
                ClosestRentalStationProviderFactory(stationProvider,  accurateUserLocation,  currentCity,  computationScheduler)

        // Builds directly from resolved dependencies, for callers that already hold them.
        fun newClosestRentalStationProvider(
                stationProvider: RentalStationProvider,
                accurateUserLocation: UserLocationStreams,
                currentCity: CurrentLocationSource,
                computationScheduler: v_2
        ): ClosestRentalStationProvider =
                ClosestRentalStationProvider(stationProvider,  accurateUserLocation,  currentCity,  computationScheduler)
    }
}
