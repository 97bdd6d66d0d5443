/*
 * Dagger-style factory for ReservePumpAction, which has seven dependencies. create() stores one
 * Provider for each dependency without resolving anything. get() resolves all of them and passes
 * the instances to newInteractor, and newInteractor is the only place that calls the
 * ReservePumpAction constructor. Any change to that constructor's parameters must be matched in
 * the Provider fields, in get(), and in both companion methods.
 */
package welroNia.shell.domain

import app.location2.LocationListSource
import welroNia.common.GasStationNavigationSource
import welroNia.common.SelectedGasStationStorage
import app.config.TripPreconditionSource
import userLocation.UserLocationStreams
import app.vehicle.OfflineRentedVehicleRepository
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Each constructor property is a Provider for one ReservePumpAction dependency; none is resolved
 * until get() is called.
 */
class WelroNiaInteractorProvider(
    private val rentedVehicleRepo: Provider<OfflineRentedVehicleRepository>,
    private val selectedStationRepo: Provider<SelectedGasStationStorage>,
    private val gasStationNavigationDataProvider: Provider<GasStationNavigationSource>,
    private val userLocationProvider: Provider<UserLocationStreams>,
    private val citiesProvider: Provider<LocationListSource>,
    private val welroNiaShellApiClient: Provider<FuelingShellRepository>,
    private val preconditionsDialogInteractor: Provider<TripPreconditionSource>,
) : Factory<ReservePumpAction> {
    /**
     * Kotlin evaluates these arguments left to right, so the Providers are resolved in declaration
     * order on every call. Each call returns a new ReservePumpAction, and nothing is cached here.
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
         * Takes already-resolved instances instead of Providers, so a caller holding concrete
         * objects can build the action without going through get().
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
            // Arguments are positional, so their order must match the parameter order of
            // ReservePumpAction's constructor.
            val instance = ReservePumpAction(
                rentedVehicleRepo,
                selectedStationRepo,
                gasStationNavigationDataProvider,
                userLocationProvider,
                citiesProvider,
                welroNiaShellApiClient,
                preconditionsDialogInteractor,
            )

            // The instance is returned unchanged, with no setup between construction and return.
            return instance
        }

        /**
         * Only stores the seven Providers; no dependency is resolved until get() is called on the
         * returned factory.
         */
        @JvmStatic
        fun create(
            rentedVehicleRepo: Provider<OfflineRentedVehicleRepository>,
            selectedStationRepo: Provider<SelectedGasStationStorage>,
            gasStationNavigationDataProvider: Provider<GasStationNavigationSource>,
            userLocationProvider: Provider<UserLocationStreams>,
            citiesProvider: Provider<LocationListSource>,
            welroNiaShellApiClient: Provider<FuelingShellRepository>,
            preconditionsDialogInteractor: Provider<TripPreconditionSource>,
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
