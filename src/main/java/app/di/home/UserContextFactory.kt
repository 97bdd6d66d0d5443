package app.di.home

import account.JwtAuthPayloadSource
import account.UserAccountManager
import app.cities.LocationRepository
import app.config.DeepLinkResolver
import core.location.cities.CurrentCityService
import country.CountryObserver
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Builds a new PrebookingViewModel from six providers; nothing is cached here, so each get call
 * yields a fresh instance.
 */
class UserContextFactory(
    private val environment: Provider3<DeepLinkResolver>,
    private val jwtPayload: Provider3<JwtAuthPayloadSource>,
    private val currentCityProvider: Provider3<CurrentCityService>,
    private val currentCountryProvider: Provider3<CountryObserver>,
    private val citiesProvider: Provider3<LocationRepository>,
    private val userAccountManager: Provider3<UserAccountManager>,
) : Factory2<PrebookingViewModel> {
    /**
     * Dependencies are resolved from their providers at call time, not at construction, so each
     * view model sees whatever the providers hand out when it is requested.
     */
    override fun get(): PrebookingViewModel =
        newUserContext(
            environment.get(),
            jwtPayload.get(),
            currentCityProvider.get(),
            currentCountryProvider.get(),
            citiesProvider.get(),
            userAccountManager.get(),
        )

    /**
     * Static entry points let generated wiring build the factory or the view model without holding
     * an instance.
     */
    companion object {
        @JvmStatic
        fun createFactory(
            environment: Provider3<DeepLinkResolver>,
            jwtPayload: Provider3<JwtAuthPayloadSource>,
            currentCityProvider: Provider3<CurrentCityService>,
            currentCountryProvider: Provider3<CountryObserver>,
            citiesProvider: Provider3<LocationRepository>,
            userAccountManager: Provider3<UserAccountManager>,
        ): UserContextFactory =
            UserContextFactory(
                environment,
                jwtPayload,
                currentCityProvider,
                currentCountryProvider,
                citiesProvider,
                userAccountManager,
            )

        // Argument order must match the PrebookingViewModel constructor; several parameters share
        // no type, so a swap would not compile, but keep names aligned when reordering.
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
