/*
 * Reports activity lifecycle to analytics and to the crash reporter once start has registered two
 * listeners on the shared dispatcher. The first listener attaches a multi-window listener to each
 * ComponentActivity when it is created. The second sends every lifecycle event, tagged with the
 * activity's identity hash, to the tracker. It also records the class of the latest resumed or
 * paused activity as a crash key. The tracker is injected lazily and fetched only when an event is
 * sent.
 */
package analytics

import android_base.ActivityEvent
import android_base.ActivityLifecycleDispatcher
import androidx.activity.ComponentActivity
import androidx.core.app.MultiWindowModeChangedInfo
import androidx.core.util.Consumer
import app.config.AnalyticsTracker
import dagger.Lazy
import framework.Startable

@javax.inject.Singleton
class ActivityLifecycleLogSupervisor internal constructor(
    private val activities: ActivityLifecycleDispatcher,
    private val analytics: Lazy<AnalyticsTracker>
) : Startable {

    override fun start() {
        activities.addListener { activity, event ->
            if (activity is ComponentActivity && event is ActivityEvent.Created) {
                activity.addOnMultiWindowModeChangedListener(MultiWindowModeListener(this, activity))
            }
        }
        activities.addListener { activity, event ->
            val hash = Integer.toHexString(System.identityHashCode(activity))
            analytics.get().trackEvents(
                AnalyticsTracker.AnalyticsEvent.ActivityLifecycleEvent(hash, activity.toString(), event)
            )

            // Only Resumed and Paused map to a key; other events leave the crash keys untouched,
            // so each key keeps the class name from the latest matching event.
            val customKey = when (event) {
                ActivityEvent.Resumed -> "last_resumed_activity"
                ActivityEvent.Paused -> "last_paused_activity"
                else -> null
            }
            customKey?.let {
                CrashReporter.setCustomKey(it, activity.javaClass.name)
            }
        }
    }

    /**
     * Holds the supervisor only to reach its lazy tracker; the listener is never removed here.
     */
    private class MultiWindowModeListener(
        private val supervisor: ActivityLifecycleLogSupervisor,
        private val activity: ComponentActivity
    ) : Consumer<MultiWindowModeChangedInfo> {

        override fun accept(t: MultiWindowModeChangedInfo) {
            onMultiWindowModeChanged(t)
        }

        fun onMultiWindowModeChanged(info: MultiWindowModeChangedInfo) {
            // Only entering multi-window mode is tracked; leaving it sends nothing.
            if (info.isInMultiWindowMode) {
                supervisor.analytics.get()
                    .trackEvents(AnalyticsTracker.AnalyticsEvent.MultiWindowMode(activity.javaClass.simpleName))
            }
        }
    }

    companion object
}
