/*
 * Builds ConsentUpdateDeeplink handlers from providers of Navigator2 and VehicleDetailsSource;
 * create wraps the providers in a factory, and get resolves them and passes the results to
 * newInstance.
 */
package deeplink

import app.config.VehicleDetailsSource
import dagger.internal.Factory
import navigation2.Navigator2
import javax.inject.Provider

class ConsentUpdateDeeplinkFactory(
    private val screenFlow: Provider<Navigator2>,
    private val userAccountManager: Provider<VehicleDetailsSource>,
) : Factory<ConsentUpdateDeeplink> {
    override fun get(): ConsentUpdateDeeplink {
        // Both providers are queried on every get, before the handler exists, so each handler
        // receives whatever the providers return at that moment.
        return newInstance(screenFlow.get(), userAccountManager.get())
    }

    companion object {
        @JvmStatic
        fun create(
            screenFlow: Provider<Navigator2>,
            userAccountManager: Provider<VehicleDetailsSource>,
        ): ConsentUpdateDeeplinkFactory {
            return ConsentUpdateDeeplinkFactory(screenFlow, userAccountManager)
        }

        /**
         * Takes already-resolved dependencies, so callers holding instances can build a handler
         * without providers.
         */
        fun newInstance(
            screenFlow: Navigator2,
            userAccountManager: VehicleDetailsSource,
        ): ConsentUpdateDeeplink {
            return ConsentUpdateDeeplink(screenFlow, userAccountManager)
        }
    }
}
