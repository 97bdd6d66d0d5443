/*
 * Registers one login handler under two keys; it records an event and opens the Login destination
 * only while isCompact is false.
 */
package deeplink

import android.content.Intent
import app.config.AnalyticsTracker
import app.config.AnalyticsTracker.AnalyticsEvent
import app.config.VehicleDetailsSource
import scopes.Injectable
import navigation2.Navigator2
import navigation2.Navigator2.Destination

@Injectable
class LoginDeeplink(
    private val analytics: AnalyticsTracker,
    private val screenFlow: Navigator2,
    private val userAccountManager: VehicleDetailsSource,
) : DeeplinkHandler {

    /**
     * Runs action only when isCompact is false; otherwise the deeplink is dropped without any
     * effect.
     */
    private fun runIfLoggedOut(action: () -> Unit) {
        if (!userAccountManager.isCompact) {
            action()
        }
    }

    override fun DeeplinkHandler.Registrar.onCreate() {
        // Held in a val so both registrations share the same lambda.
        val showLogin: DeeplinkContext.(Intent) -> Unit = {
            runIfLoggedOut {
                analytics.trackEvents(AnalyticsEvent.LocationSelected)
                screenFlow.open(Destination.Login)
            }
        }
        register(DeeplinkKey.LOGIN, showLogin)
        register(ACTION_SHOW_LOGIN, showLogin)
    }

    private companion object {
        private const val ACTION_SHOW_LOGIN = "ACTION_SHOW_LOGIN"
    }
}
