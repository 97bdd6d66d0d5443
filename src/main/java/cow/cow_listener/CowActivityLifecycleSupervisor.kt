/*
 * Forwards activity start and stop events to the presenter once start() registers its listeners.
 * Only ComponentActivity instances not marked UntrackedActivity count, so each one's Started event
 * calls onCowComponentStarted and its Stopped event calls onCowComponentStopped.
 */
package cow.cow_listener

import android.app.Activity
import android_base.ActivityEvent
import android_base.ActivityLifecycleDispatcher
import androidx.core.app.ComponentActivity
import javax.inject.Singleton
import framework.Startable
import framework.Marker2 as UntrackedActivity

@Singleton
class CowActivityLifecycleSupervisor(
    private val activities: ActivityLifecycleDispatcher,
    private val presenter: CowApplicationLifecyclePresenter,
) : Startable {

    override fun start() {
        activities.addListener { activity: Activity, event: ActivityEvent ->
            if (activity is ComponentActivity && event is ActivityEvent.Started && activity !is UntrackedActivity) {
                presenter.onCowComponentStarted()
            }
        }
        // A second listener handles Stopped; both listeners receive every event, and each ignores
        // all but its own event type.
        activities.addListener { activity: Activity, event: ActivityEvent ->
            if (activity is ComponentActivity && event is ActivityEvent.Stopped && activity !is UntrackedActivity) {
                presenter.onCowComponentStopped()
            }
        }
    }
}
