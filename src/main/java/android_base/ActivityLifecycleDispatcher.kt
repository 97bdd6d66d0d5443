/*
 * Registers itself with the Application when constructed. It then forwards each activity lifecycle
 * callback except save-instance-state to every added listener as an ActivityEvent. The listeners
 * live in a CopyOnWriteArraySet, so adding one during dispatch leaves the loop in progress
 * untouched. Adding the same lambda instance twice keeps only one copy.
 */
package android_base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArraySet

@javax.inject.Singleton
class ActivityLifecycleDispatcher(application: Application) : Application.ActivityLifecycleCallbacks {

    private val listeners = CopyOnWriteArraySet<(Activity, ActivityEvent) -> Unit>()

    init { application.registerActivityLifecycleCallbacks(this) }

    fun addListener(listener: (Activity, ActivityEvent) -> Unit) {
        // This class never removes a listener, so each one lives as long as the dispatcher.
        listeners.add(listener)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
        listeners.forEach {
            // Each listener gets its own Created object, and these objects are equal to one
            // another because Created is a data class.
            it(activity, ActivityEvent.Created(savedInstanceState))
        }

    override fun onActivityStarted(activity: Activity) =
        listeners.forEach { it(activity, ActivityEvent.Started) }

    override fun onActivityResumed(activity: Activity) =
        listeners.forEach { it(activity, ActivityEvent.Resumed) }

    override fun onActivityPaused(activity: Activity) =
        listeners.forEach { it(activity, ActivityEvent.Paused) }

    override fun onActivityStopped(activity: Activity) =
        listeners.forEach { it(activity, ActivityEvent.Stopped) }

    /**
     * Saving instance state produces no event.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) =
        listeners.forEach { it(activity, ActivityEvent.Destroyed) }
}
