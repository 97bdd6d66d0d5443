/*
 * Opens the URL from the "CHROMETAB_PAGE" extra in a Chrome tab, but only when it is a valid URL
 * and the intent passes hasIdentity.
 */
package deeplink

import android.webkit.URLUtil
import scopes.Injectable
import identity.hasIdentity
import dagger.Lazy
import navigation2.Navigator2

@Injectable
class ChromeTabDeeplink(
    private val screenFlow: Lazy<Navigator2>,
) : DeeplinkHandler {
    override fun registerHandlers(registrar: DeeplinkHandler.Registrar) {
        // Each takeIf yields null on failure, which ends the chain quietly; a missing extra or
        // failed check launches nothing.
        registrar.registerIntentAction("ACTION_SHOW_CHROMETAB_PAGE") { _, intent ->
            intent.getStringExtra("CHROMETAB_PAGE")
                ?.takeIf(URLUtil::isValidUrl)
                ?.takeIf { intent.hasIdentity() }
                ?.let {
                    // The navigator is resolved lazily, only once a link has passed every check.
                    screenFlow.get().launch(Navigator2.Destination.ChromeTab(it))
                }
        }
    }
}
