package welroNia.shell.domain

/**
 * Reports whether restoration succeeded or failed.
 */
interface RestorationCallbacks {

    fun onRestored()

    fun onRestoreFailed()
}
