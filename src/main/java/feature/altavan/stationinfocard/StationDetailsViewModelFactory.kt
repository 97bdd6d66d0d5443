/*
 * Dagger factory for StationDetailsViewModel: get takes a RentalStationRepository from the
 * provider on each call and builds a new view model through createViewModel, while the static
 * create and createViewModel build the factory or the view model directly.
 */
package feature.altavan.stationinfocard

import dagger.internal.Factory
import javax.inject.Provider
import app.rental.di2.RentalStationRepository

class StationDetailsViewModelFactory(
    private val rentalStationsApiClient: Provider<RentalStationRepository>
) : Factory<StationDetailsViewModel> {

    override fun get(): StationDetailsViewModel = createViewModel(rentalStationsApiClient.get())

    companion object {
        @JvmStatic
        fun create(rentalStationsApiClient: Provider<RentalStationRepository>): StationDetailsViewModelFactory =
            StationDetailsViewModelFactory(rentalStationsApiClient)

        fun createViewModel(rentalStationsApiClient: RentalStationRepository): StationDetailsViewModel =
            StationDetailsViewModel(rentalStationsApiClient)
    }
}
