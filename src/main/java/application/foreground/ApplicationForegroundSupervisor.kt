/*
 * Tells every ForegroundListener when the app moves to the foreground or background by counting
 * activities that are started but not yet stopped.
 */
package application.foreground

import android_base.ActivityLifecycleEvent
import android_base.ActivityRegistry
import annotations.Keep
import framework.Startable
import lifecycle.ForegroundListener

@Keep
class ApplicationForegroundSupervisor(private val activities: ActivityRegistry,
                                      private val presenters: Set<ForegroundListener>) : Startable {

    private var startedCount = 0

    override fun start() {
        activities.onEach { _, event -> if (event is ActivityLifecycleEvent.Started) activityStarted() }
        activities.onEach { _, event -> if (event is ActivityLifecycleEvent.Stopped) activityStopped()  }
    }

    private fun activityStarted() {
        // Only the step from 0 to 1 fires onForeground. For example, A starts (1), B starts (2), A
        // stops (1) and B stops (0), which gives one onForeground and one onBackground.
        if (startedCount++ == 0) presenters.forEach { it.onForeground() }
    }

    private fun activityStopped() {
        if (--startedCount == 0) {
            presenters.forEach{ it.onBackground() }
        }
    }

}
