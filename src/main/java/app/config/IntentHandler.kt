package app.config

import android.content.Intent

/**
 * Handle intent shared with the application or activity
 */
interface IntentHandler {
    /**
     * Processes an Intent passed to the app or activity.
     */
    fun handleIntent(intent: Intent)
}
