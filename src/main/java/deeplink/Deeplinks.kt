/*
 * Dispatches incoming intents to registered handlers. At construction it lets each injected
 * handler register into two maps, keyed by intent action and by DeeplinkKey. ACTION_VIEW intents
 * are first resolved to a DeeplinkKey and then passed to that key's handler.
 */
package deeplink

import android.content.Intent
import android_base.BaseActivity
import app.config.AnalyticsTracker
import app.config.AnalyticsTracker.AnalyticsEvent
import app.config.ErrorHandler
import app.config.IntentHandler
import scopes.Injectable
import unnamed.logWarning

@Injectable
class Deeplinks(
    handlers: Set<DeeplinkHandler>,
    private val crashLogs: ErrorHandler,
    private val activity: BaseActivity,
    private val analytics: AnalyticsTracker,
) : DeeplinkHandler.Registrar, IntentHandler {

    /**
     * A single context object, shared by every handler call, that exposes the activity.
     */
    private val scope = object : DeeplinkContext {
        override val context: BaseActivity = activity
    }

    private val keyHandlers = mutableMapOf<DeeplinkKey, (DeeplinkContext, Intent) -> Unit>()
    private val actionHandlers = mutableMapOf<String, (DeeplinkContext, Intent) -> Unit>()

    init {
        handlers.forEach { it.registerHandlers(this) }
        // ACTION_VIEW is registered after all injected handlers, so it replaces any handler's own
        // ACTION_VIEW registration, with a warning.
        registerIntentAction(Intent.ACTION_VIEW) { context, intent ->
            val key = intent.findMatchingKey() ?: return@registerIntentAction
            keyHandlers[key]?.let { handle -> handle(context, intent) }
                ?: crashLogs.handleError(
                    IllegalArgumentException("Unknown Deeplink with Uri: ${intent.data} could not be processed.")
                )
        }
    }

    private fun Intent.findMatchingKey() = DeeplinkKey.entries.find { it.matches(this) }

    override fun handleIntent(intent: Intent) {
        // Logged for every intent that has data, even when no handler exists. For example, host
        // "example.com" with path "/profile" is logged as "example.com/profile".
        intent.data?.let { uri ->
            analytics.trackEvents(AnalyticsEvent.DeeplinkReceived("${uri.host}${uri.path}"))
        }
        // A null or unregistered action does nothing.
        actionHandlers[intent.action]?.let { handle ->
            handle(scope, intent)
        }
    }

    override fun registerKey(key: DeeplinkKey, handler: (DeeplinkContext, Intent) -> Unit) {
        // A repeated registration replaces the earlier one, so the last registrant wins.
        if (keyHandlers.containsKey(key)) logWarning { "re-register $key" }
        keyHandlers[key] = handler
    }

    override fun registerIntentAction(intentAction: String, handler: (DeeplinkContext, Intent) -> Unit) {
        if (actionHandlers.containsKey(intentAction)) logWarning { "re-register $intentAction" }
        actionHandlers[intentAction] = handler
    }
}
