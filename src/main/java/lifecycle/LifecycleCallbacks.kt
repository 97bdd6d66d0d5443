package lifecycle

/**
 * The lifecycle events of the activity that hosts a view, as [LifecycleBinder] hands them on.
 * Most views follow only start and stop; the other events do nothing unless overridden.
 */
interface LifecycleCallbacks {
    fun onCreate() {}

    fun onStart()

    fun onResume() {}

    fun onPause() {}

    fun onStop()

    fun onDestroy() {}
}
