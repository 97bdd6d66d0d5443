/*
 * A Dagger factory for the interactor: get requests a repository from the Provider and passes it
 * to newInstance, so each get call builds a new interactor.
 */
package map.panel.ui.altaVan.domain

import roles.stationbased.RentalStationRepository

class StationAvailabilityUseCaseFactory(
    private val provider: javax.inject.Provider<RentalStationRepository>,
) : dagger.internal.Factory<RentalStationAvailabilityInteractor> {
    override fun get(): RentalStationAvailabilityInteractor =
        newInstance(provider.get())

    companion object {
        // Only wraps the provider; nothing is requested from it until get is called.
        @JvmStatic
        fun create(
            provider: javax.inject.Provider<RentalStationRepository>,
        ): StationAvailabilityUseCaseFactory = StationAvailabilityUseCaseFactory(provider)

        fun newInstance(
            provider: RentalStationRepository,
        ): RentalStationAvailabilityInteractor {
            return RentalStationAvailabilityInteractor(provider)
        }
    }
}
