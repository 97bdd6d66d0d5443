/*
 * Creates CityTitleProvider instances for Dagger from four providers: create wraps the providers
 * in a factory, and get resolves each provider and passes the values to newInstance, which calls
 * the constructor directly.
 */
package ui.citytitle

import account.UserAccountManager
import app.config.DeviceInfoProvider as AppBuildConfigProvider
import app.config.DeepLinkResolver
import app.location2.CurrentLocationSource as CurrentCityService2
import dagger.internal.Factory
import javax.inject.Provider

class CityTitleProviderFactory(
    private val environment: Provider<DeepLinkResolver>,
    private val currentCityProvider: Provider<CurrentCityService2>,
    private val appBuildConfig: Provider<AppBuildConfigProvider>,
    private val userAccountManager: Provider<UserAccountManager>
) : Factory<CityTitleProvider> {

    /**
     * Each call asks every provider for a value and builds a new CityTitleProvider; nothing is
     * cached here.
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
            environment: Provider<DeepLinkResolver>,
            currentCityProvider: Provider<CurrentCityService2>,
            appBuildConfig: Provider<AppBuildConfigProvider>,
            userAccountManager: Provider<UserAccountManager>
        ): CityTitleProviderFactory {
            return CityTitleProviderFactory(environment, currentCityProvider, appBuildConfig, userAccountManager)
        }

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
