/*
 * Converts the connection states of the shared BLE layer into the SDK's lifecycle states. One
 * exhaustive `when` maps most states one to one. Waiting states keep only the scan-throttle retry
 * delay, and error states recover their reason from the wrapped exception.
 */
package trip.garrario.bmw.ble

import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleErrorReason
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleState
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleStateType
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleWaitingReason
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleWaitingType
import trip.ble.ConnectionState

fun ConnectionState.toLifecycleState(): LifecycleState {
  // ScanThrottled must stay above the general WaitingState check, because `when` takes the first
  // matching branch. Otherwise the broader check would match it first and its retryInMs would be
  // lost.
  return when (this) {
    ConnectionState.Connecting ->
      LifecycleState.create(LifecycleStateType.CONNECTING)
    ConnectionState.AwaitingAuthorization ->
      LifecycleState.create(LifecycleStateType.WAITING_FOR_PERMISSION)
    is ConnectionState.WaitingState.ScanThrottled ->
      LifecycleState.create(
          LifecycleStateType.WAITING,
          LifecycleWaitingReason(LifecycleWaitingType.SCAN_THROTTLE, retryInMs)
      )
    is ConnectionState.WaitingState -> // All other waiting states translate as unknown waiting state
      LifecycleState.create(
          LifecycleStateType.WAITING,
          LifecycleWaitingReason(LifecycleWaitingType.UNKNOWN, 0L),
      )
    // Unsupported and Finalized have no lifecycle counterpart, so they throw
    // IllegalArgumentException instead of returning a state.
    ConnectionState.Unsupported -> throw IllegalArgumentException("Should never have Unsupported connection state for BMW")
    ConnectionState.Finalized -> throw IllegalArgumentException("Should never have Finalized connection state for BMW")
    ConnectionState.Searching ->
      LifecycleState.create(LifecycleStateType.SEARCHING)
    ConnectionState.Connected ->
      LifecycleState.create(LifecycleStateType.CONNECTED)
    ConnectionState.Disconnecting ->
      LifecycleState.create(LifecycleStateType.DISCONNECTING)
    ConnectionState.Disconnected ->
      LifecycleState.create(LifecycleStateType.DISCONNECTED)
    is ConnectionState.Error -> {
      // The reason is recovered only when the throwable is a LifecycleStateErrorException, as
      // built by toBleState. Any other throwable, or a null one, becomes UNKNOWN.
      val reason = (throwable as? BmwVehicleConnectionManager.LifecycleStateErrorException)
          ?.reason
          ?: LifecycleErrorReason.UNKNOWN
      LifecycleState.create(LifecycleStateType.ERROR, reason)
    }
  }
}
