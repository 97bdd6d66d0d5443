package app.map.target

import app.privilor.DriverStateObserver
import app.focus.FocusChangeInteractor
import dagger.internal.Factory as e_2
import app.overlay2.TokenStore
import javax.inject.Provider as a_2
import routestate.RouteStateHolder as DisplayedRouteRepository
import userLocation.UserLocationStreams
import app.vehicle.VehicleLocationSource

/**
 * Holds a provider for each dependency and resolves them only when get is called, so every get
 * builds a new RouteTargetProvider.
 */
class RouteTargetProviderFactory(
    private val focusChangeInteractor: a_2<FocusChangeInteractor>,
    private val userLocationProvider: a_2<UserLocationStreams>,
    private val rentedVehicleRepository: a_2<VehicleLocationSource>,
    private val cowDriverStateRepository: a_2<DriverStateObserver>,
    private val displayedRouteRepository: a_2<DisplayedRouteRepository>,
    private val tracing: a_2<TokenStore>,
) : e_2<RouteTargetProvider> {
    /**
     * All six providers are asked again on each call; whether they return shared instances depends
     * on how each provider is bound.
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
        // JvmStatic lets Java callers reach this as a static method on the class without going
        // through Companion.
        @JvmStatic
        fun newFactory(
            focusChangeInteractor: a_2<FocusChangeInteractor>,
            userLocationProvider: a_2<UserLocationStreams>,
            rentedVehicleRepository: a_2<VehicleLocationSource>,
            cowDriverStateRepository: a_2<DriverStateObserver>,
            displayedRouteRepository: a_2<DisplayedRouteRepository>,
            tracing: a_2<TokenStore>
        ): RouteTargetProviderFactory =
            RouteTargetProviderFactory(
                focusChangeInteractor,
                userLocationProvider,
                rentedVehicleRepository,
                cowDriverStateRepository,
                displayedRouteRepository,
                tracing
            )

        // Plain constructor call, useful when the dependencies are already resolved and no
        // providers are needed.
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
