/*
 * Stores wall-clock times of connection milestones in shared mutable fields and turns their
 * differences into seconds. First-vehicle-list and first-driver-sync timings go to the analytics
 * tracker, and the state-sync timing is shown as a toast. Each start callback must run before the
 * matching report. Otherwise its field still holds 0 and the result counts seconds since the
 * epoch.
 */
package cow.lifecycle.application

import android.content.Context
import commonutils.ToastWrapper
import java.util.Date
import kh.Keep
import ot.AnalyticsTracker

@Keep
class CowAnalytics(
  private val context: Context,
  private val analytics: AnalyticsTracker
) {
  private var cowBindRequestTimestamp = 0L
  private var cowConnectTimestamp = 0L
  private var tokenAcquiredTimestamp = 0L
  private var subscribeToVehicleListTimestamp = 0L
  private var cowActivityStartedWithConnectivityTimestamp = 0L
  /**
   * Reset on each connectivity start, so only the first vehicle update after that start is
   * tracked.
   */
  private var firstVehicleListTracked = false

  private val connectTimeSeconds: Double
    get() {
      val connectEnd = Date().time
      // Dividing by a Double keeps fractions, for example 1500 ms gives 1.5.
      return (connectEnd - cowConnectTimestamp) / TIME_ONE_SECOND_MILLIS
    }

  internal fun onCowActivityStartedWithConnectivity() {
    cowActivityStartedWithConnectivityTimestamp = Date().time
    firstVehicleListTracked = false
  }

  fun onCowBindRequest() {
    cowBindRequestTimestamp = Date().time
  }

  fun onCowConnectRequestStart() {
    cowConnectTimestamp = Date().time
  }

  fun onTokenAcquired() {
    tokenAcquiredTimestamp = Date().time
  }

  fun onSubscribeToVehicleList() {
    subscribeToVehicleListTimestamp = Date().time
  }

  fun notifyVehicleUpdate() {
    if (firstVehicleListTracked) {
      return
    }

    firstVehicleListTracked = true
    // Subscribed at 10000 ms and updated at 12500 ms gives 2.5 seconds.
    val vehicleListTime = (Date().time - subscribeToVehicleListTimestamp) / TIME_ONE_SECOND_MILLIS
    val cowTime = (Date().time - cowActivityStartedWithConnectivityTimestamp) / TIME_ONE_SECOND_MILLIS

    analytics.track(AnalyticsTracker.Event.FirstVehicleList(vehicleListTime, cowTime))
  }

  fun onDriverStateSync() {
    val totalConnectTime = connectTimeSeconds
    // Negative if the latest connect request began after the token was last acquired.
    val timeToToken = (tokenAcquiredTimestamp - cowConnectTimestamp) / TIME_ONE_SECOND_MILLIS
    ToastWrapper.show(context, "Cow State Sync after: ${totalConnectTime}s (Token: ${timeToToken}s)", ToastWrapper.Scope.COW)
  }

  fun onFirstDriverSync() {
    val driverStateSyncTime = Date().time

    val bindTime = (driverStateSyncTime - cowBindRequestTimestamp) / TIME_ONE_SECOND_MILLIS
    val cowTime = (driverStateSyncTime - cowActivityStartedWithConnectivityTimestamp) / TIME_ONE_SECOND_MILLIS
    analytics.track(AnalyticsTracker.Event.FirstDriverSync(bindTime, cowTime))
  }

  private companion object {
    @Deprecated("")
    private const val TIME_ONE_SECOND_MILLIS = 1000.0
  }
}
