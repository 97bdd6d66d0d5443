package ui.citytitle

import account.UserAccountManager
import app.config.DeviceInfoProvider as AppBuildConfigProvider
import app.config.DeepLinkResolver
import app.location2.CurrentLocationSource as CurrentCityService2
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

/**
 * Holds providers rather than instances, so each get call resolves fresh dependencies and builds a
 * new CityTitleProvider.
 */
class CityTitleProviderFactory(
    private val environment: Provider3<DeepLinkResolver>,
    private val currentCityProvider: Provider3<CurrentCityService2>,
    private val appBuildConfig: Provider3<AppBuildConfigProvider>,
    private val userAccountManager: Provider3<UserAccountManager>
) : Factory2<CityTitleProvider> {

    /**
     * Every call returns a new CityTitleProvider; nothing here caches it.
     */
    override fun get(): CityTitleProvider {
        return newInstance(
            environment.get(),
            currentCityProvider.get(),
            appBuildConfig.get(),
            userAccountManager.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            environment: Provider3<DeepLinkResolver>,
            currentCityProvider: Provider3<CurrentCityService2>,
            appBuildConfig: Provider3<AppBuildConfigProvider>,
            userAccountManager: Provider3<UserAccountManager>
        ): CityTitleProviderFactory {
            // Stores the providers without calling them, so dependencies are resolved only when
            // get runs.
            return CityTitleProviderFactory(environment, currentCityProvider, appBuildConfig, userAccountManager)
        }

        /**
         * Builds directly from resolved dependencies, bypassing the providers.
         */
        fun newInstance(
            environment: DeepLinkResolver,
            currentCityProvider: CurrentCityService2,
            appBuildConfig: AppBuildConfigProvider,
            userAccountManager: UserAccountManager
        ): CityTitleProvider {
            return CityTitleProvider(environment, currentCityProvider, appBuildConfig, userAccountManager)
        }
    }
}
