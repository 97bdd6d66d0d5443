/*
 * Builds RentalStatusProvider instances for Dagger from seven javax.inject.Provider inputs. get()
 * resolves five of them immediately and wraps the other two in DoubleCheck.lazy to satisfy the
 * constructor's dagger.Lazy parameters. create builds the factory itself, and build is the plain
 * construction step that get delegates to.
 */
package rental.status

import app.vehicle.OfflineRentedVehicleRepository
import app.vehicle.TripProvider
import connectivity.ConnectivityStateProvider
import app.config.FeatureToggles
import app.config.FlagSource
import app.config.ToggleObservable
import roles.stationbased.StateSource

/**
 * Stores providers rather than instances, so no dependency is resolved until get() is called.
 */
class RentalStatusProviderFactory(

    private val appConfigProvider: javax.inject.Provider<ToggleObservable>,
    private val networkStateProvider: javax.inject.Provider<ConnectivityStateProvider>,
    private val rentalConnectivityModeProvider: javax.inject.Provider<TripProvider>,
    private val rentedVehicle: javax.inject.Provider<OfflineRentedVehicleRepository>,
    private val inHomeArea: javax.inject.Provider<FlagSource>,
    private val fromRentalStation: javax.inject.Provider<StateSource>,
    private val featureTogglesProvider: javax.inject.Provider<FeatureToggles>,
) : dagger.internal.Factory<RentalStatusProvider> {

    /**
     * Every call creates a new RentalStatusProvider and calls get() again on the five eager
     * providers. DoubleCheck.lazy returns a Lazy that resolves its provider on the first get() and
     * returns the cached instance afterwards, so each new RentalStatusProvider receives its own
     * Lazy wrappers.
     */
    override fun get(): RentalStatusProvider = build(
        appConfigProvider = dagger.internal.DoubleCheck.lazy(appConfigProvider),
        networkStateProvider = networkStateProvider.get(),
        rentalConnectivityModeProvider = dagger.internal.DoubleCheck.lazy(rentalConnectivityModeProvider),
        rentedVehicle = rentedVehicle.get(),
        inHomeArea = inHomeArea.get(),
        fromRentalStation = fromRentalStation.get(),
        featureTogglesProvider = featureTogglesProvider.get(),
    )

    /**
     * The companion gives both construction paths a single place: create builds the factory, and
     * build builds the provider.
     */
    companion object RentalStatusProviderFactoryHelper {

        // @JvmStatic exposes create as a static method on the factory class for Java callers, in
        // addition to the companion access Kotlin uses.
        @JvmStatic
        fun create(
            appConfigProvider: javax.inject.Provider<ToggleObservable>,
            networkStateProvider: javax.inject.Provider<ConnectivityStateProvider>,
            rentalConnectivityModeProvider: javax.inject.Provider<TripProvider>,
            rentedVehicle: javax.inject.Provider<OfflineRentedVehicleRepository>,
            inHomeArea: javax.inject.Provider<FlagSource>,
            fromRentalStation: javax.inject.Provider<StateSource>,
            featureTogglesProvider: javax.inject.Provider<FeatureToggles>
        ): RentalStatusProviderFactory = RentalStatusProviderFactory(
            appConfigProvider,
            networkStateProvider,
            rentalConnectivityModeProvider,
            rentedVehicle,
            inHomeArea,
            fromRentalStation,
            featureTogglesProvider
        )

        // Takes dependencies that are already resolved, so a provider can be built without going
        // through javax.inject.Provider or DoubleCheck.
        fun build(
            appConfigProvider: dagger.Lazy<ToggleObservable>,
            networkStateProvider: ConnectivityStateProvider,
            rentalConnectivityModeProvider: dagger.Lazy<TripProvider>,
            rentedVehicle: OfflineRentedVehicleRepository,
            inHomeArea: FlagSource,
            fromRentalStation: StateSource,
            featureTogglesProvider: FeatureToggles
        ): RentalStatusProvider {
            // Arguments are passed positionally in constructor order, which matches the parameter
            // order of this method.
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
