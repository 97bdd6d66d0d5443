/*
 * Builds OfflineRentalInteractor from four providers: the offline rented vehicle repository, user
 * location streams, country source and SelectedDaltemexInteractor. The constructor and create only
 * store the providers. get resolves each one and passes the results to newInstance, which calls
 * the interactor constructor with the four values in the same order.
 */
package rental.offline.factories

import app.location3.CountrySource
import app.vehicle.OfflineRentedVehicleRepository
import dagger.internal.Factory
import map.panel.domain.SelectedDaltemexInteractor
import javax.inject.Provider
import userLocation.UserLocationStreams

class OfflineRentalInteractorFactory : Factory<OfflineRentalInteractor> {

    private val offlineRentedVehicleRepository: Provider<OfflineRentedVehicleRepository>

    /**
     * Provider of UserLocationStreams; newInstance later receives the resolved object under the
     * same name.
     */
    private val userLocationProvider: Provider<UserLocationStreams>

    private val currentCountryProvider: Provider<CountrySource>

    private val selectedDaltemexInteractor: Provider<SelectedDaltemexInteractor>

    constructor(
        offlineRentedVehicleRepository: Provider<OfflineRentedVehicleRepository>,
        userLocationProvider: Provider<UserLocationStreams>,
        currentCountryProvider: Provider<CountrySource>,
        selectedDaltemexInteractor: Provider<SelectedDaltemexInteractor>
    ) {
        this.offlineRentedVehicleRepository = offlineRentedVehicleRepository
        this.userLocationProvider = userLocationProvider
        this.currentCountryProvider = currentCountryProvider
        this.selectedDaltemexInteractor = selectedDaltemexInteractor
    }

    /**
     * Resolves all four providers at every call, so each call constructs a new interactor.
     */
    override fun get(): OfflineRentalInteractor =
        newInstance(
            offlineRentedVehicleRepository.get(),
            userLocationProvider.get(),
            currentCountryProvider.get(),
            selectedDaltemexInteractor.get()
        )

    companion object {

        // Static entry point returning a factory that holds the providers unresolved.
        @JvmStatic
        fun create(
            offlineRentedVehicleRepository: Provider<OfflineRentedVehicleRepository>,
            userLocationProvider: Provider<UserLocationStreams>,
            currentCountryProvider: Provider<CountrySource>,
            selectedDaltemexInteractor: Provider<SelectedDaltemexInteractor>
        ):
              OfflineRentalInteractorFactory =
            OfflineRentalInteractorFactory(
                offlineRentedVehicleRepository,
                userLocationProvider,
                currentCountryProvider,
                selectedDaltemexInteractor
            )


        // Here userLocationProvider and currentCountryProvider are resolved objects, not
        // providers; all four are forwarded to the constructor by position.
        fun newInstance(
            offlineRentedVehicleRepository: OfflineRentedVehicleRepository,
            userLocationProvider: UserLocationStreams,
            currentCountryProvider: CountrySource,
            selectedDaltemexInteractor: SelectedDaltemexInteractor
        ):
              OfflineRentalInteractor =
            OfflineRentalInteractor(
                offlineRentedVehicleRepository,
                userLocationProvider,
                currentCountryProvider,
                selectedDaltemexInteractor
            )

    }
}
