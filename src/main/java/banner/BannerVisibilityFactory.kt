package banner

import app.location2.LocationAwaiter
import app.location2.LocationFinder
import app.config.LegalEntityStatusSource
import dagger.internal.Factory as e_2
import app.webview.login.LoginStateObservable
import app.location.permission.LocationPermissionStateStore
import javax.inject.Provider as a_2
import userLocation.UserLocationStreams

/**
 * Holds a provider for each dependency rather than the instance, and resolves them only when get
 * runs.
 */
class BannerVisibilityFactory(private val userAccountManager: a_2<LoginStateObservable>,
                              private val citySelection: a_2<LocationFinder>,
                              private val locationPermissionGrantedInteractor: a_2<LocationPermissionStateStore>,
                              private val userLocationProvider: a_2<UserLocationStreams>,
                              private val termsInteractor: a_2<LegalEntityStatusSource>,
                              private val cities: a_2<LocationAwaiter>) : e_2<BannerVisibilityHolder> {

    /**
     * Each call resolves every provider and builds a new holder, so two calls never share one
     * holder.
     */
    override fun get() = createBannerVisibility(
        userAccountManager.get(),
        citySelection.get(),
        locationPermissionGrantedInteractor.get(),
        userLocationProvider.get(),
        termsInteractor.get(),
        cities.get())

    companion object {

        // Static entry point for Java callers; it only stores the providers.
        @JvmStatic
        fun create(userAccountManager: a_2<LoginStateObservable>,
                   citySelection: a_2<LocationFinder>,
                   locationPermissionGrantedInteractor: a_2<LocationPermissionStateStore>,
                   userLocationProvider: a_2<UserLocationStreams>,
                   termsInteractor: a_2<LegalEntityStatusSource>,
                   cities: a_2<LocationAwaiter>) =
            BannerVisibilityFactory(
                userAccountManager,
                citySelection,
                locationPermissionGrantedInteractor,
                userLocationProvider,
                termsInteractor,
                cities)

        // Passes the dependencies to the holder in the same order as its constructor.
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
