/*
 * Turns activity Started and Stopped events into app-wide foreground and background callbacks by
 * counting started activities. The two listeners that start() registers share foregroundCount, so
 * listeners get onForeground only when the count goes from 0 to 1, and onBackground only when it
 * drops back to 0.
 */
package foreground

import android_base.ActivityEvent
import android_base.ActivityLifecycleDispatcher
import framework.Startable
import javax.inject.Singleton
import lifecycle.AppLifecycleListener

@Singleton
class ApplicationForegroundSupervisor(
  private val activities: ActivityLifecycleDispatcher,
  private val presenters: Set<@JvmSuppressWildcards AppLifecycleListener>
) : Startable {

    private var foregroundCount = 0

    /**
     * The check runs before the increment. The first Started event sees 0, notifies, and sets the
     * count to 1. A second Started event only raises it to 2.
     */
    private fun notifyForeground() {
        if (foregroundCount == 0) presenters.forEach { it.onForeground() }
        foregroundCount++
    }

    private fun notifyBackground() {
        foregroundCount--
        if (foregroundCount == 0) presenters.forEach { it.onBackground() }
    }

    override fun start() {
        activities.addListener { _, event ->
            if (event is ActivityEvent.Started) notifyForeground()
        }
        activities.addListener { _, event ->
            if (event is ActivityEvent.Stopped) notifyBackground()
        }
    }
}
