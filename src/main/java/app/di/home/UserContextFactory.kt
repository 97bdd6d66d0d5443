/*
 * Builds PrebookingViewModel instances for Dagger from six injected providers. createFactory only
 * stores the providers, so nothing is resolved until get() runs. get() resolves every provider at
 * that moment and passes the results to newUserContext, which calls the view model constructor.
 * Each get() therefore yields a fresh view model.
 */
package app.di.home

import account.JwtAuthPayloadSource
import account.UserAccountManager
import app.cities.LocationRepository
import app.config.DeepLinkResolver
import core.location.cities.CurrentCityService
import country.CountryObserver
import dagger.internal.Factory
import javax.inject.Provider

class UserContextFactory(
    private val environment: Provider<DeepLinkResolver>,
    private val jwtPayload: Provider<JwtAuthPayloadSource>,
    private val currentCityProvider: Provider<CurrentCityService>,
    private val currentCountryProvider: Provider<CountryObserver>,
    private val citiesProvider: Provider<LocationRepository>,
    private val userAccountManager: Provider<UserAccountManager>,
) : Factory<PrebookingViewModel> {
    override fun get(): PrebookingViewModel =
        newUserContext(
            environment.get(),
            jwtPayload.get(),
            currentCityProvider.get(),
            currentCountryProvider.get(),
            citiesProvider.get(),
            userAccountManager.get(),
        )

    companion object {
        // JvmStatic makes createFactory callable from Java as a static method on
        // UserContextFactory instead of through Companion.
        @JvmStatic
        fun createFactory(
            environment: Provider<DeepLinkResolver>,
            jwtPayload: Provider<JwtAuthPayloadSource>,
            currentCityProvider: Provider<CurrentCityService>,
            currentCountryProvider: Provider<CountryObserver>,
            citiesProvider: Provider<LocationRepository>,
            userAccountManager: Provider<UserAccountManager>,
        ): UserContextFactory =
            UserContextFactory(
                environment,
                jwtPayload,
                currentCityProvider,
                currentCountryProvider,
                citiesProvider,
                userAccountManager,
            )

        // Takes already-resolved dependencies, so it builds the view model without any providers.
        // The arguments reach the constructor in the order they are declared.
        fun newUserContext(
            environment: DeepLinkResolver,
            jwtPayload: JwtAuthPayloadSource,
            currentCityProvider: CurrentCityService,
            currentCountryProvider: CountryObserver,
            citiesProvider: LocationRepository,
            userAccountManager: UserAccountManager,
        ): PrebookingViewModel =
            PrebookingViewModel(
                environment,
                jwtPayload,
                currentCityProvider,
                currentCountryProvider,
                citiesProvider,
                userAccountManager,
            )
    }
}
