package app.context

import android.content.Context

/**
 * Interface for components that need to be notified when the Context becomes available.
 */
interface ContextListener {
    /**
     * Called when the Context has been made available.
     *
     * @param context The Context that is now available
     */
    fun onContextAvailable(context: Context)
}
