/*
 * Produces one URL per subscription: it pairs the latest sign-in state with the last known
 * location and takes the first pair. On error it falls back to a signed-in state without a
 * location, then turns the pair into an F2MRent destination that the resolver renders.
 */
package ui.citytitle

import account.UserAccountManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.config.DeviceInfoProvider as AppBuildConfigProvider
import app.config.DeepLinkResolver
import app.location2.CurrentLocationSource as CurrentCityService2
import javax.inject.Singleton
import io.reactivex.rxjava3.functions.BiFunction
import model.Location
import rx.model.Optional

/**
 * Builds the rent search URL from the user's connection state and current city.
 */
@Singleton
class CityTitleProvider(
    private val environment: DeepLinkResolver,
    private val currentCityProvider: CurrentCityService2,
    private val appBuildConfig: AppBuildConfigProvider,
    private val userAccountManager: UserAccountManager
) {

    private object UserLocationCombiner : BiFunction<Boolean, Optional<Location>, Pair<Boolean, Optional<Location>>> {
        /**
         * The auth state goes first, so pair.first is the logged-in flag and pair.second the
         * location.
         */
        override fun apply(t1: Boolean, location: Optional<Location>) = t1 to location
    }

    // On error, treat the user as connected with no known location
    private fun fallbackPair(throwable: Throwable): Pair<Boolean, Optional<Location>> {
        return true to Optional.empty<Location>()
    }

    /**
     * combineLatest emits only after both sources have emitted at least once; until then
     * observeCityTitle keeps waiting.
     */
    private fun combineUserLocation(): Observable<Pair<Boolean, Optional<Location>>> = Observable.combineLatest(
        userAccountManager.observeAuthState(),
        currentCityProvider.observeLastLocation(),
        UserLocationCombiner
    )

    fun observeCityTitle(): Single<String> {
        return combineUserLocation()
            .firstOrError()
            .onErrorReturn(::fallbackPair)
            .map { userConnectedAndLocationPair ->
                val destination = DeepLinkResolver.Destination.F2MRent(
                    location = userConnectedAndLocationPair.second,
                    appVersion = appBuildConfig.appVersion,
                    userIsLoggedIn = userConnectedAndLocationPair.first

                )
                environment.buildUrl(destination)
            }
    }
}
