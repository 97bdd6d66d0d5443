/*
 * Builds RouteTargetProvider instances for dependency injection, resolving each dependency through
 * its Provider at creation time and passing them in the constructor's order.
 */
package app.map.target

import app.privilor.DriverStateObserver
import app.focus.FocusChangeInteractor
import dagger.internal.Factory
import app.overlay2.TokenStore
import javax.inject.Provider
import routestate.RouteStateHolder as DisplayedRouteRepository
import userLocation.UserLocationStreams
import app.vehicle.VehicleLocationSource

/**
 * Holds Providers rather than instances, so nothing is resolved until get is called.
 */
class RouteTargetProviderFactory(
    private val focusChangeInteractor: Provider<FocusChangeInteractor>,
    private val userLocationProvider: Provider<UserLocationStreams>,
    private val rentedVehicleRepository: Provider<VehicleLocationSource>,
    private val cowDriverStateRepository: Provider<DriverStateObserver>,
    private val displayedRouteRepository: Provider<DisplayedRouteRepository>,
    private val tracing: Provider<TokenStore>,
) : Factory<RouteTargetProvider> {
    /**
     * Each call resolves all six Providers anew and constructs a fresh RouteTargetProvider;
     * whether dependencies are shared between calls depends on how each Provider is bound.
     */
    override fun get(): RouteTargetProvider =
        newRouteTargetProvider(
            focusChangeInteractor.get(),
            userLocationProvider.get(),
            rentedVehicleRepository.get(),
            cowDriverStateRepository.get(),
            displayedRouteRepository.get(),
            tracing.get(),
        )

    companion object {
        // JvmStatic lets Java callers use newFactory as a static method; it only wraps the given
        // Providers without resolving them.
        @JvmStatic
        fun newFactory(
            focusChangeInteractor: Provider<FocusChangeInteractor>,
            userLocationProvider: Provider<UserLocationStreams>,
            rentedVehicleRepository: Provider<VehicleLocationSource>,
            cowDriverStateRepository: Provider<DriverStateObserver>,
            displayedRouteRepository: Provider<DisplayedRouteRepository>,
            tracing: Provider<TokenStore>
        ): RouteTargetProviderFactory =
            RouteTargetProviderFactory(
                focusChangeInteractor,
                userLocationProvider,
                rentedVehicleRepository,
                cowDriverStateRepository,
                displayedRouteRepository,
                tracing
            )

        // Builds a provider from already resolved dependencies; get delegates here, so both paths
        // construct it identically.
        fun newRouteTargetProvider(
            focusChangeInteractor: FocusChangeInteractor,
            userLocationProvider: UserLocationStreams,
            rentedVehicleRepository: VehicleLocationSource,
            cowDriverStateRepository: DriverStateObserver,
            displayedRouteRepository: DisplayedRouteRepository,
            tracing: TokenStore
        ): RouteTargetProvider =
            RouteTargetProvider(
                focusChangeInteractor,
                userLocationProvider,
                rentedVehicleRepository,
                cowDriverStateRepository,
                displayedRouteRepository,
                tracing
            )
    }
}
