/*
 * Forwards start and stop events of dialog-hosting activities that are not marked excluded from
 * the activity registry to the presenter. Nothing is subscribed until start() runs.
 */
package cow.lifecycle.application

import android_base.ActivityLifecycleEvent
import android_base.ActivityRegistry
import android_base.DialogHostActivity
import framework.CowExcludedActivity
import framework.StartableComponent
import kh.Keep

@Keep
class CowActivityLifecycleSupervisor(
  private val activities: ActivityRegistry,
  private val presenter: CowApplicationLifecyclePresenter
) : StartableComponent {
  /**
   * Registers two independent listeners, one reacting only to Started and one only to Stopped, so
   * every event reaches both and each filters for its own kind.
   */
  override fun start() {
    activities.subscribe { activity, event ->
      if (activity is DialogHostActivity && event is ActivityLifecycleEvent.Started) {
        // Excluded activities are skipped, so the presenter never hears about their start or stop.
        if (activity !is CowExcludedActivity) {
          presenter.onCowComponentStarted()
        }
      }
    }

    activities.subscribe { activity, event ->
      if (activity is DialogHostActivity && event is ActivityLifecycleEvent.Stopped) {
        if (activity !is CowExcludedActivity) {
          presenter.onCowComponentStopped()
        }
      }
    }
  }
}
