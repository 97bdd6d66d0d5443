package rental.marker

import dagger.internal.Factory as Factory2
import app.focus.FocusChangeInteractor
import javax.inject.Provider as Provider3
import roles.stationbased.RentalStationRepository
import userLocation.UserLocationStreams

/**
 * Creates RentalStationModelsProvider instances, resolving each dependency from its provider at
 * the moment get is called.
 */
class RentalStationModelsProviderFactory(
    private val focusChangeInteractor: Provider3<FocusChangeInteractor>,
    private val rentalStationProvider: Provider3<RentalStationRepository>,
    private val userLocationProvider: Provider3<UserLocationStreams>,
) : Factory2<RentalStationModelsProvider> {

    /**
     * Each call builds a new provider instance; dependencies are fetched anew from their providers
     * every time.
     */
    override fun get(): RentalStationModelsProvider = newProvider(
        focusChangeInteractor.get(),
        rentalStationProvider.get(),
        userLocationProvider.get(),
    )

    companion object {

        // Static entry point so Java callers can build the factory without the companion
        // reference.
        @JvmStatic
        fun create(
            focusChangeInteractor: Provider3<FocusChangeInteractor>,
            rentalStationProvider: Provider3<RentalStationRepository>,
            userLocationProvider: Provider3<UserLocationStreams>,
        ): RentalStationModelsProviderFactory = RentalStationModelsProviderFactory(
            focusChangeInteractor,
            rentalStationProvider,
            userLocationProvider,
        )

        // Builds a provider from already resolved dependencies, bypassing the provider wrappers.
        fun newProvider(
            focusChangeInteractor: FocusChangeInteractor,
            rentalStationProvider: RentalStationRepository,
            userLocationProvider: UserLocationStreams,
        ): RentalStationModelsProvider = RentalStationModelsProvider(
            focusChangeInteractor,
            rentalStationProvider,
            userLocationProvider,
        )
    }
}
