/*
 * Dagger factory for ProfileDeeplink, resolving its VehicleDetailsSource and Navigator2 Providers
 * on every get and passing them to newInstance.
 */
package deeplink

import app.config.VehicleDetailsSource
import dagger.internal.Factory
import navigation2.Navigator2
import javax.inject.Provider

class ProfileDeeplinkFactory(
    private val userAccountManager: Provider<VehicleDetailsSource>,
    private val screenFlow: Provider<Navigator2>
) : Factory<ProfileDeeplink> {
    override fun get(): ProfileDeeplink {
        return newInstance(userAccountManager.get(), screenFlow.get())
    }

    companion object {
        @JvmStatic
        fun create(
            userAccountManager: Provider<VehicleDetailsSource>,
            screenFlow: Provider<Navigator2>
        ): ProfileDeeplinkFactory {
            // Only stores the providers; nothing is resolved until get is called.
            return ProfileDeeplinkFactory(userAccountManager, screenFlow)
        }

        fun newInstance(
            userAccountManager: VehicleDetailsSource,
            screenFlow: Navigator2
        ): ProfileDeeplink {
            // Callers that already hold resolved values can build a ProfileDeeplink here without
            // any Provider.
            return ProfileDeeplink(userAccountManager, screenFlow)
        }
    }
}
