/*
 * Handles profile deeplinks, choosing by isCompact whether and where to navigate.
 */
package deeplink

import app.config.VehicleDetailsSource
import scopes.Injectable
import navigation2.Navigator2
import navigation2.Navigator2.Destination

@Injectable
class ProfileDeeplink(
    private val userAccountManager: VehicleDetailsSource,
    private val screenFlow: Navigator2,
) : DeeplinkHandler {

    private fun runIfLoggedIn(action: () -> Unit) {
        if (userAccountManager.isCompact) {
            action()
        }
    }

    override fun DeeplinkHandler.Registrar.onCreate() {
        register(DeeplinkKey.PROFILE_DELETE) {
            // This key always navigates: true opens DeleteProfile, false routes to
            // LoginForProfileDeletion instead.
            if (userAccountManager.isCompact)
                screenFlow.open(Destination.DeleteProfile)
            else
                screenFlow.open(Destination.LoginForProfileDeletion)
        }
        register(DeeplinkKey.PROFILE) {
            // With isCompact false the PROFILE deeplink opens nothing.
            runIfLoggedIn {
                screenFlow.open(Destination.Profile)
            }
        }
    }
}
