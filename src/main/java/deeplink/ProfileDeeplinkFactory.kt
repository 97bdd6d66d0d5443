package deeplink

import app.config.VehicleDetailsSource
import dagger.internal.Factory as Factory2
import navigation2.Navigator2
import javax.inject.Provider as Provider3

/**
 * Resolves both providers on every get(); nothing is cached between calls.
 */
class ProfileDeeplinkFactory(
    private val userAccountManager: Provider3<VehicleDetailsSource>,
    private val screenFlow: Provider3<Navigator2>
) : Factory2<ProfileDeeplink> {
    override fun get(): ProfileDeeplink {
        return newInstance(userAccountManager.get(), screenFlow.get())
    }

    companion object {
        @JvmStatic
        fun create(
            userAccountManager: Provider3<VehicleDetailsSource>,
            screenFlow: Provider3<Navigator2>
        ): ProfileDeeplinkFactory {
            return ProfileDeeplinkFactory(userAccountManager, screenFlow)
        }

        /**
         * Order is source first, then navigator, matching the ProfileDeeplink constructor.
         */
        fun newInstance(
            userAccountManager: VehicleDetailsSource,
            screenFlow: Navigator2
        ): ProfileDeeplink {
            return ProfileDeeplink(userAccountManager, screenFlow)
        }
    }
}
