/*
 * Handles the CONSENT_UPDATE key only when isCompact is true. Otherwise the key stays
 * unregistered, and Deeplinks reports a matching VIEW intent as an unknown deeplink.
 */
package deeplink

import app.config.VehicleDetailsSource
import scopes.Injectable
import navigation2.Navigator2

@Injectable
class ConsentUpdateDeeplink(
    private val screenFlow: Navigator2,
    private val userAccountManager: VehicleDetailsSource,
) : DeeplinkHandler {

    override fun registerHandlers(registrar: DeeplinkHandler.Registrar) {
        if (userAccountManager.isCompact) {
            registrar.registerKey(DeeplinkKey.CONSENT_UPDATE) { _, _ ->
                screenFlow.launch(Navigator2.Destination.ConsentUpdate)
            }
        }
    }
}
