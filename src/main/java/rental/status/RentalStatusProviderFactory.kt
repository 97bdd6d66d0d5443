package rental.status

import app.vehicle.OfflineRentedVehicleRepository
import app.vehicle.TripProvider
import connectivity.ConnectivityStateProvider
import app.config.FeatureToggles
import app.config.FlagSource
import app.config.ToggleObservable
import roles.stationbased.StateSource

/**
 * Keeps providers for each dependency and resolves them only when get is called, so every get
 * builds a new RentalStatusProvider.
 */
class RentalStatusProviderFactory(

    private val appConfigProvider: qa.a_2<ToggleObservable>,
    private val networkStateProvider: qa.a_2<ConnectivityStateProvider>,
    private val rentalConnectivityModeProvider: qa.a_2<TripProvider>,
    private val rentedVehicle: qa.a_2<OfflineRentedVehicleRepository>,
    private val inHomeArea: qa.a_2<FlagSource>,
    private val fromRentalStation: qa.a_2<StateSource>,
    private val featureTogglesProvider: qa.a_2<FeatureToggles>,
) : h7.e_2<RentalStatusProvider> {

    /**
     * The app config and trip providers are wrapped rather than resolved, so RentalStatusProvider
     * looks them up itself each time the status stream is built; the other dependencies are
     * resolved here once per call.
     */
    override fun get(): RentalStatusProvider = build(
        appConfigProvider = h7.d_2.b(appConfigProvider),
        networkStateProvider = networkStateProvider.get(),
        rentalConnectivityModeProvider = h7.d_2.b(rentalConnectivityModeProvider),
        rentedVehicle = rentedVehicle.get(),
        inHomeArea = inHomeArea.get(),
        fromRentalStation = fromRentalStation.get(),
        featureTogglesProvider = featureTogglesProvider.get(),
    )

    companion object RentalStatusProviderFactoryHelper {

        // Exposed as a static method so it can be called from Java without going through the
        // companion instance.
        @JvmStatic
        fun create(
            appConfigProvider: qa.a_2<ToggleObservable>,
            networkStateProvider: qa.a_2<ConnectivityStateProvider>,
            rentalConnectivityModeProvider: qa.a_2<TripProvider>,
            rentedVehicle: qa.a_2<OfflineRentedVehicleRepository>,
            inHomeArea: qa.a_2<FlagSource>,
            fromRentalStation: qa.a_2<StateSource>,
            featureTogglesProvider: qa.a_2<FeatureToggles>
        ): RentalStatusProviderFactory = RentalStatusProviderFactory(
            appConfigProvider,
            networkStateProvider,
            rentalConnectivityModeProvider,
            rentedVehicle,
            inHomeArea,
            fromRentalStation,
            featureTogglesProvider
        )

        // Builds the provider directly from resolved dependencies; get relies on it, so a change
        // to the RentalStatusProvider constructor needs a matching change here and in create.
        fun build(
            appConfigProvider: g7.a_2<ToggleObservable>,
            networkStateProvider: ConnectivityStateProvider,
            rentalConnectivityModeProvider: g7.a_2<TripProvider>,
            rentedVehicle: OfflineRentedVehicleRepository,
            inHomeArea: FlagSource,
            fromRentalStation: StateSource,
            featureTogglesProvider: FeatureToggles
        ): RentalStatusProvider {
            return RentalStatusProvider(
                appConfigProvider,
                networkStateProvider,
                rentalConnectivityModeProvider,
                rentedVehicle,
                inHomeArea,
                fromRentalStation,
                featureTogglesProvider
            )
        }
    }
}
