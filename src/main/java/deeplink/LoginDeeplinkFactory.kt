/*
 * Dagger factory for LoginDeeplink: it stores Providers for the tracker, Navigator2 and
 * VehicleDetailsSource, and each get resolves them and builds the deeplink via newInstance.
 */
package deeplink

import app.config.AnalyticsTracker
import app.config.VehicleDetailsSource
import dagger.internal.Factory
import navigation2.Navigator2
import javax.inject.Provider

class LoginDeeplinkFactory(
    private val analytics: Provider<AnalyticsTracker>,
    private val screenFlow: Provider<Navigator2>,
    private val userAccountManager: Provider<VehicleDetailsSource>
) : Factory<LoginDeeplink> {
    override fun get(): LoginDeeplink {
        return newInstance(analytics.get(), screenFlow.get(), userAccountManager.get())
    }

    companion object {
        /**
         * JvmStatic exposes create as a static method on the class for Java callers; it only wraps
         * the providers and resolves none of them.
         */
        @JvmStatic
        fun create(
            analytics: Provider<AnalyticsTracker>,
            screenFlow: Provider<Navigator2>,
            userAccountManager: Provider<VehicleDetailsSource>
        ): LoginDeeplinkFactory {
            return LoginDeeplinkFactory(analytics, screenFlow, userAccountManager)
        }

        fun newInstance(
            analytics: AnalyticsTracker,
            screenFlow: Navigator2,
            userAccountManager: VehicleDetailsSource
        ): LoginDeeplink {
            // The call is positional, with screenFlow second, matching LoginDeeplink's
            // constructor.
            return LoginDeeplink(analytics, screenFlow, userAccountManager)
        }
    }
}
