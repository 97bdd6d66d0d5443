/*
 * Watches activity lifecycle events app-wide once started. When an activity that is both a
 * ComponentActivity and AutoDispose reaches Started, it waits on the ReadyAwaiter's Single and
 * then opens the update screen from that activity. The wait is tied to the activity's autoDispose,
 * so its disposal ends the wait.
 */
package activity.update

import android_base.ActivityEvent
import android_base.ActivityLifecycleDispatcher
import android_base.AutoDispose
import androidx.core.app.ComponentActivity
import app.privilor.ReadyAwaiter
import framework.Startable
import navigation2.Router
import rx.observers.subscribeStrictly as subscribeStrictlySingle
import javax.inject.Singleton

@Singleton
class UpdateAppSupervisor(
    private val activities: ActivityLifecycleDispatcher,
    private val cowConnectivity: ReadyAwaiter,
    private val flowIntents: Router
) : Startable {
  override fun start() {
    activities.addListener { activity, event ->
      if (activity is ComponentActivity) {
        when (event) {
          is ActivityEvent.Started -> {
            // Activities that are not AutoDispose get no update check.
            if (activity is AutoDispose) {
              // with brings the activity's autoDispose into scope for the chain below.
              with(activity) {
                  cowConnectivity.await()
                      .subscribeStrictlySingle {
                        activity.startActivity(flowIntents.createIntent(Router.Destination.UpdateApp))
                      }
                      .autoDispose("handleUpdateEvent")
              }
            }
          }
          else -> Unit
        }
      }
    }
  }
}
