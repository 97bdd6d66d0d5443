package deeplink

import android.content.Intent

interface DeeplinkHandler {
    fun registerHandlers(registrar: Registrar)

    interface Registrar {
        // Both kinds of registration take the same handler type, so one lambda can serve a key and
        // an action.
        fun registerKey(key: DeeplinkKey, handler: (DeeplinkContext, Intent) -> Unit)

        fun registerIntentAction(intentAction: String, handler: (DeeplinkContext, Intent) -> Unit)
    }
}
