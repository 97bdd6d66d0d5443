/*
 * Dagger factory for RegistrationDeeplink: Providers for VehicleDetailsSource, the tracker and
 * Navigator2 are kept and resolved together on each get before newInstance builds the deeplink.
 */
package deeplink

import app.config.AnalyticsTracker
import app.config.VehicleDetailsSource
import dagger.internal.Factory
import navigation2.Navigator2
import javax.inject.Provider

class RegistrationDeeplinkFactory(
    private val userAccountManager: Provider<VehicleDetailsSource>,
    private val analytics: Provider<AnalyticsTracker>,
    private val screenFlow: Provider<Navigator2>
) : Factory<RegistrationDeeplink> {
    override fun get(): RegistrationDeeplink {
        // All three providers are read in every call, so a new RegistrationDeeplink is made each
        // time from whatever they return.
        return newInstance(userAccountManager.get(), analytics.get(), screenFlow.get())
    }

    companion object {
        /**
         * JvmStatic lets Java call create directly on the class.
         */
        @JvmStatic
        fun create(
            userAccountManager: Provider<VehicleDetailsSource>,
            analytics: Provider<AnalyticsTracker>,
            screenFlow: Provider<Navigator2>
        ): RegistrationDeeplinkFactory {
            return RegistrationDeeplinkFactory(userAccountManager, analytics, screenFlow)
        }

        fun newInstance(
            userAccountManager: VehicleDetailsSource,
            analytics: AnalyticsTracker,
            screenFlow: Navigator2
        ): RegistrationDeeplink {
            return RegistrationDeeplink(userAccountManager, analytics, screenFlow)
        }
    }
}
