package app.context

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Thread-safe holder for the current Context.
 * Uses a CopyOnWriteArraySet to allow for safe iteration and concurrent access.
 */
class AppContextHolder {
    private val listeners: MutableSet<ContextListener> = CopyOnWriteArraySet()
    @Volatile
    private var currentContext: Context? = null
    /**
     * Listeners are notified on every call, including repeat calls with a new Context.
     */
    fun setContext(context: Context) {
        currentContext = context
        // Notify all listeners that the context is available
        listeners.forEach { it.onContextAvailable(context) }
    }

    fun getContext(): Context? {
        return currentContext
    }
    /**
     * Listeners are not told when the Context is cleared.
     */
    fun clearContext() {
        currentContext = null
    }
    /**
     * Add a listener to be notified when the Context becomes available.
     */
    fun addListener(listener: ContextListener) {
        // If context is already available, notify immediately
        currentContext?.let { listener.onContextAvailable(it) }
        // A listener added after setContext is called back once immediately, and again on each
        // later setContext.
        listeners.add(listener)
    }
    fun removeListener(listener: ContextListener) {
        listeners.remove(listener)
    }
}
