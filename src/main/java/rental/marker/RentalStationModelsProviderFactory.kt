/*
 * Builds RentalStationModelsProvider instances from Dagger providers of the focus interactor, the
 * station repository and the user-location streams. It uses the same create, get and
 * direct-construction pattern as the marker provider factory, so the three dependencies must keep
 * the same order in all three members.
 */
package rental.marker

import dagger.internal.Factory
import app.focus.FocusChangeInteractor
import javax.inject.Provider
import roles.stationbased.RentalStationRepository
import userLocation.UserLocationStreams

class RentalStationModelsProviderFactory(
    private val focusChangeInteractor: Provider<FocusChangeInteractor>,
    private val rentalStationProvider: Provider<RentalStationRepository>,
    private val userLocationProvider: Provider<UserLocationStreams>,
) : Factory<RentalStationModelsProvider> {

    /**
     * Each call resolves all three providers and returns a new RentalStationModelsProvider.
     */
    override fun get(): RentalStationModelsProvider = newProvider(
        focusChangeInteractor.get(),
        rentalStationProvider.get(),
        userLocationProvider.get(),
    )

    companion object {

        // Wraps the providers without resolving them; resolution happens only in get.
        @JvmStatic
        fun create(
            focusChangeInteractor: Provider<FocusChangeInteractor>,
            rentalStationProvider: Provider<RentalStationRepository>,
            userLocationProvider: Provider<UserLocationStreams>,
        ): RentalStationModelsProviderFactory = RentalStationModelsProviderFactory(
            focusChangeInteractor,
            rentalStationProvider,
            userLocationProvider,
        )

        // Passes already resolved dependencies straight to the constructor, in the order the
        // constructor declares them.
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
