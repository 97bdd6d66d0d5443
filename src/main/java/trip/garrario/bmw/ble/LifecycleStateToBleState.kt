/*
 * Maps the SDK's lifecycle states back to the shared BLE connection states, branching on the
 * state's type. This is the reverse of toLifecycleState.
 */
package trip.garrario.bmw.ble

import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleState
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleStateType
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleWaitingType
import trip.ble.ConnectionState

fun LifecycleState.toBleState() = when (type) {
  LifecycleStateType.CONNECTING ->
      ConnectionState.Connecting
  LifecycleStateType.WAITING_FOR_PERMISSION ->
      ConnectionState.AwaitingAuthorization
  LifecycleStateType.SEARCHING ->
      ConnectionState.Searching
  LifecycleStateType.WAITING ->
      when (waitingReason.type) {
        // Only SCAN_THROTTLE keeps its retry suggestion, widened to Long. Every other waiting type
        // collapses to WaitingUnknown, so a round trip returns UNKNOWN with 0L.
        LifecycleWaitingType.SCAN_THROTTLE ->
            ConnectionState.WaitingState.ScanThrottled(waitingReason.retrySuggestion.toLong())
        else ->
            ConnectionState.WaitingState.WaitingUnknown
      }
  LifecycleStateType.CONNECTED ->
      ConnectionState.Connected
  LifecycleStateType.DISCONNECTING ->
      ConnectionState.Disconnecting
  LifecycleStateType.DISCONNECTED ->
      ConnectionState.Disconnected
  LifecycleStateType.ERROR -> {
    val errorReason = errorReason
    // The reason is wrapped in LifecycleStateErrorException so that toLifecycleState can unwrap it
    // later.
    ConnectionState.Error(BmwVehicleConnectionManager.LifecycleStateErrorException(errorReason))
  }
}
