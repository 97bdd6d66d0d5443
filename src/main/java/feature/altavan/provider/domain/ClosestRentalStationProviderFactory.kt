/*
 * Builds RentalStationProvider-style domain objects for dependency injection, here
 * ClosestRentalStationProvider: the factory keeps one Provider per dependency, and get() resolves
 * all four and hands them to newClosestRentalStationProvider, which calls the constructor in the
 * same order. create() only wraps the Providers and resolves nothing.
 */
package feature.altavan.provider.domain

import app.location2.CurrentLocationSource
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import userLocation.UserLocationStreams

class ClosestRentalStationProviderFactory(
        private val stationProvider: Provider<RentalStationProvider>,
        private val accurateUserLocation: Provider<UserLocationStreams>,
        private val currentCity: Provider<CurrentLocationSource>,
        private val computationScheduler: Provider<Scheduler>
) : Factory<ClosestRentalStationProvider> {
    /**
     * Every call resolves the Providers again, so whether dependencies are shared between
     * instances depends on how those Providers are scoped.
     */
    override fun get(): ClosestRentalStationProvider =
            newClosestRentalStationProvider(stationProvider.get(), accurateUserLocation.get(), currentCity.get(), computationScheduler.get())

    companion object Creator {
        // Lets Java code call create directly on the class.
        @JvmStatic
        fun create(
                stationProvider: Provider<RentalStationProvider>,
                accurateUserLocation: Provider<UserLocationStreams>,
                currentCity: Provider<CurrentLocationSource>,
                computationScheduler: Provider<Scheduler>
        ): ClosestRentalStationProviderFactory =
                ClosestRentalStationProviderFactory(stationProvider,  accurateUserLocation,  currentCity,  computationScheduler)

        fun newClosestRentalStationProvider(
                stationProvider: RentalStationProvider,
                accurateUserLocation: UserLocationStreams,
                currentCity: CurrentLocationSource,
                computationScheduler: Scheduler
        ): ClosestRentalStationProvider =
                ClosestRentalStationProvider(stationProvider,  accurateUserLocation,  currentCity,  computationScheduler)
    }
}
