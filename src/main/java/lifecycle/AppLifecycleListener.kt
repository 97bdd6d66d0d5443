package lifecycle

/**
 * A listener that get informed whenever the app goes to background or comes to foreground again
 */
interface AppLifecycleListener {
    /**
     * Called each time the app returns to the foreground.
     */
    fun onForeground()
    fun onBackground()
}
