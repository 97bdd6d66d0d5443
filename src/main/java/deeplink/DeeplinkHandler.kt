/*
 * Contract for deeplink handlers: each hands its routes to a Registrar, keyed by DeeplinkKey or by
 * intent action string, with a callback run on the matching intent.
 */
package deeplink

import android.content.Intent

interface DeeplinkHandler {
    // A handler registers either here or in its registrar's scope, through onCreate.
    fun registerHandlers(registrar: Registrar) = registrar.onCreate()

    /**
     * The default does nothing, so a handler overriding neither method registers no routes.
     */
    fun Registrar.onCreate() {}

    interface Registrar {
        fun registerKey(key: DeeplinkKey, handler: (DeeplinkContext, Intent) -> Unit)

        fun registerIntentAction(intentAction: String, handler: (DeeplinkContext, Intent) -> Unit)

        /**
         * A receiver lambda fits the two-argument function type directly, so register only
         * forwards it.
         */
        fun register(key: DeeplinkKey, handler: DeeplinkContext.(Intent) -> Unit) = registerKey(key, handler)

        fun register(intentAction: String, handler: DeeplinkContext.(Intent) -> Unit) =
            registerIntentAction(intentAction, handler)
    }
}
