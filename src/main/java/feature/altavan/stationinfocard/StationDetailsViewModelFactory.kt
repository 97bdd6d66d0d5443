package feature.altavan.stationinfocard

import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import app.rental.di2.RentalStationRepository

/**
 * Provides a fresh view model per get call, resolving the repository provider each time.
 */
class StationDetailsViewModelFactory(
    private val rentalStationsApiClient: a_2<RentalStationRepository>
) : e_2<StationDetailsViewModel> {

    override fun get(): StationDetailsViewModel = createViewModel(rentalStationsApiClient.get())

    companion object {
        @JvmStatic
        fun create(rentalStationsApiClient: a_2<RentalStationRepository>): StationDetailsViewModelFactory =
            StationDetailsViewModelFactory(rentalStationsApiClient)

        // Allows building the view model from an already resolved repository.
        fun createViewModel(rentalStationsApiClient: RentalStationRepository): StationDetailsViewModel =
            StationDetailsViewModel(rentalStationsApiClient)
    }
}
