/*
 * Registers two deeplink keys: PERSONAL_DETAILS_EDIT opens personal details editing when isCompact
 * is true, and SPA_URL_CLAUSE launches a web view for links on an app host.
 */
package deeplink

import navigation2.Navigator2
import navigation2.Navigator2.Destination.DeeplinkWebview
import navigation2.Navigator2.Destination.PersonalDetailsEdit
import app.config.VehicleDetailsSource
import scopes.Injectable

@Injectable
class SpaUrlClauseDeeplink(
    private val screenFlow: Navigator2,
    private val userAccountManager: VehicleDetailsSource,
) : DeeplinkHandler {

    override fun registerHandlers(registrar: DeeplinkHandler.Registrar) {
        registrar.registerKey(DeeplinkKey.PERSONAL_DETAILS_EDIT) { _, _ ->
            runIfLoggedIn {
                // PersonalDetailsEdit is reached only when isCompact is true.
                screenFlow.open(PersonalDetailsEdit)
            }
        }

        registrar.registerKey(DeeplinkKey.SPA_URL_CLAUSE) { _, intent ->
            val uri = intent.data
            // A null URI, or one whose host is not in the app host list, is dropped silently;
            // otherwise the whole URI string goes to the web view.
            if (uri != null && uri.isAppHostUri()) screenFlow.launch(DeeplinkWebview(uri.toString()))
        }
    }

    private fun runIfLoggedIn(action: () -> Unit) {
        if (userAccountManager.isCompact) action()
    }
}
