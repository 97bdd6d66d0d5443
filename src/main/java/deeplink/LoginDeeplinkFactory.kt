package deeplink

import app.config.AnalyticsTracker
import app.config.VehicleDetailsSource
import dagger.internal.Factory as Factory2
import navigation2.Navigator2
import javax.inject.Provider as Provider3

/**
 * A new LoginDeeplink is built per get(), with each provider resolved at that moment rather than
 * cached here.
 */
class LoginDeeplinkFactory(
    private val analytics: Provider3<AnalyticsTracker>,
    private val screenFlow: Provider3<Navigator2>,
    private val userAccountManager: Provider3<VehicleDetailsSource>
) : Factory2<LoginDeeplink> {
    override fun get(): LoginDeeplink {
        return newInstance(analytics.get(), screenFlow.get(), userAccountManager.get())
    }

    companion object {
        @JvmStatic
        fun create(
            analytics: Provider3<AnalyticsTracker>,
            screenFlow: Provider3<Navigator2>,
            userAccountManager: Provider3<VehicleDetailsSource>
        ): LoginDeeplinkFactory {
            return LoginDeeplinkFactory(analytics, screenFlow, userAccountManager)
        }

        /**
         * The navigator and the VehicleDetailsSource are passed positionally, so swapping the
         * parameters here breaks construction.
         */
        fun newInstance(
            analytics: AnalyticsTracker,
            screenFlow: Navigator2,
            userAccountManager: VehicleDetailsSource
        ): LoginDeeplink {
            return LoginDeeplink(analytics, screenFlow, userAccountManager)
        }
    }
}
