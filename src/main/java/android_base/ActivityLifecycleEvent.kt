package android_base

/**
 * A step in an activity's life that the app reacts to.
 */
sealed class ActivityLifecycleEvent {
    object Started : ActivityLifecycleEvent()

    object Stopped : ActivityLifecycleEvent()
}
