/*
 * Supplies BannerVisibilityHolder instances from six providers. Each get() call asks every
 * provider for an instance and passes them in order to createBannerVisibility, which builds a new
 * holder. create only wraps the providers for callers that reach it statically.
 */
package banner

import app.location2.LocationAwaiter
import app.location2.LocationFinder
import app.config.LegalEntityStatusSource
import dagger.internal.Factory
import app.webview.login.LoginStateObservable
import app.location.permission.LocationPermissionStateStore
import javax.inject.Provider
import userLocation.UserLocationStreams

/**
 * The providers are held unresolved, so no dependency is fetched until get() runs.
 */
class BannerVisibilityFactory(private val userAccountManager: Provider<LoginStateObservable>,
                              private val citySelection: Provider<LocationFinder>,
                              private val locationPermissionGrantedInteractor: Provider<LocationPermissionStateStore>,
                              private val userLocationProvider: Provider<UserLocationStreams>,
                              private val termsInteractor: Provider<LegalEntityStatusSource>,
                              private val cities: Provider<LocationAwaiter>) : Factory<BannerVisibilityHolder> {

    /**
     * Nothing is cached: two get() calls give two separate holders, each with its own streams.
     */
    override fun get() = createBannerVisibility(
        userAccountManager.get(),
        citySelection.get(),
        locationPermissionGrantedInteractor.get(),
        userLocationProvider.get(),
        termsInteractor.get(),
        cities.get())

    companion object {

        // JvmStatic exposes this as a static method to Java, so callers need not go through
        // Companion.
        @JvmStatic
        fun create(userAccountManager: Provider<LoginStateObservable>,
                   citySelection: Provider<LocationFinder>,
                   locationPermissionGrantedInteractor: Provider<LocationPermissionStateStore>,
                   userLocationProvider: Provider<UserLocationStreams>,
                   termsInteractor: Provider<LegalEntityStatusSource>,
                   cities: Provider<LocationAwaiter>) =
            BannerVisibilityFactory(
                userAccountManager,
                citySelection,
                locationPermissionGrantedInteractor,
                userLocationProvider,
                termsInteractor,
                cities)

        // Arguments are forwarded in the same order as the holder constructor's six parameters.
        // Swapping two providers of different types would not compile, but the order must still be
        // kept.
        fun createBannerVisibility(userAccountManager: LoginStateObservable,
                                   citySelection: LocationFinder,
                                   locationPermissionGrantedInteractor: LocationPermissionStateStore,
                                   userLocationProvider: UserLocationStreams,
                                   termsInteractor: LegalEntityStatusSource,
                                   cities: LocationAwaiter) =
            BannerVisibilityHolder(
                userAccountManager,
                citySelection,
                locationPermissionGrantedInteractor,
                userLocationProvider,
                termsInteractor,
                cities)

    }
}
