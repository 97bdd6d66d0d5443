package welroNia.shell.domain

import app.location2.LocationListSource
import welroNia.common.GasStationNavigationSource
import welroNia.common.SelectedGasStationStorage
import app.config.TripPreconditionSource
import userLocation.UserLocationStreams
import app.vehicle.OfflineRentedVehicleRepository

/**
 * Builds a ReservePumpAction from seven lazily supplied dependencies; nothing is resolved until
 * get is called.
 */
class WelroNiaInteractorProvider(
    private val rentedVehicleRepo: qa.a_2<OfflineRentedVehicleRepository>,
    private val selectedStationRepo: qa.a_2<SelectedGasStationStorage>,
    private val gasStationNavigationDataProvider: qa.a_2<GasStationNavigationSource>,
    private val userLocationProvider: qa.a_2<UserLocationStreams>,
    private val citiesProvider: qa.a_2<LocationListSource>,
    private val welroNiaShellApiClient: qa.a_2<FuelingShellRepository>,
    private val preconditionsDialogInteractor: qa.a_2<TripPreconditionSource>,
) : h7.e_2<ReservePumpAction> {
    /**
     * Every call resolves each supplier again and returns a new ReservePumpAction, so no instance
     * is shared between callers.
     */
    override fun get(): ReservePumpAction {
        return newInteractor(
                rentedVehicleRepo.get(),
                selectedStationRepo.get(),
                gasStationNavigationDataProvider.get(),
                userLocationProvider.get(),
                citiesProvider.get(),
                welroNiaShellApiClient.get(),
                preconditionsDialogInteractor.get(),
        )
    }

    companion object {
        /**
         * Plain constructor path for callers that already hold the resolved dependencies and need
         * no suppliers.
         */
        fun newInteractor(
            rentedVehicleRepo: OfflineRentedVehicleRepository,
            selectedStationRepo: SelectedGasStationStorage,
            gasStationNavigationDataProvider: GasStationNavigationSource,
            userLocationProvider: UserLocationStreams,
            citiesProvider: LocationListSource,
            welroNiaShellApiClient: FuelingShellRepository,
            preconditionsDialogInteractor: TripPreconditionSource,
        ): ReservePumpAction {
            // Arguments are passed positionally, so this order must match the ReservePumpAction
            // constructor exactly.
            val instance = ReservePumpAction(
                rentedVehicleRepo,
                selectedStationRepo,
                gasStationNavigationDataProvider,
                userLocationProvider,
                citiesProvider,
                welroNiaShellApiClient,
                preconditionsDialogInteractor,
            )

            return instance
        }

        /**
         * Static so Java-side wiring can build the provider without touching the companion
         * instance.
         */
        @JvmStatic
        fun create(
            rentedVehicleRepo: qa.a_2<OfflineRentedVehicleRepository>,
            selectedStationRepo: qa.a_2<SelectedGasStationStorage>,
            gasStationNavigationDataProvider: qa.a_2<GasStationNavigationSource>,
            userLocationProvider: qa.a_2<UserLocationStreams>,
            citiesProvider: qa.a_2<LocationListSource>,
            welroNiaShellApiClient: qa.a_2<FuelingShellRepository>,
            preconditionsDialogInteractor: qa.a_2<TripPreconditionSource>,
        ): WelroNiaInteractorProvider {
            return WelroNiaInteractorProvider(
                rentedVehicleRepo,
                selectedStationRepo,
                gasStationNavigationDataProvider,
                userLocationProvider,
                citiesProvider,
                welroNiaShellApiClient,
                preconditionsDialogInteractor,
            )
        }
    }
}
