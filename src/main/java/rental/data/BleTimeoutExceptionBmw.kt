/*
 * Reports a BLE connection timeout with fixed code 311, keeping the connection state so the stuck
 * lifecycle state can be named later.
 */
package rental.data

import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleStateType
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleWaitingType
import trip.ble.ConnectionState
import trip.garrario.bmw.ble.toLifecycleState

data class BleTimeoutExceptionBmw(
    val errorMsg: String = "BLE_CONNECTION_TIMEOUT",
    private val connectionState: ConnectionState
) : BmwRentalException(
    reason = errorMsg,
    errorCode = 311
) {

    /**
     * Recomputed from connectionState on each read: WAITING becomes WAITING_THROTTLED or
     * WAITING_UNKNOWN, and any other state type yields its enum name.
     */
    val lifecycleStateDetailedName: String
        get() {

            val lifecycleState = connectionState.toLifecycleState()
            return when (lifecycleState.type) {
                LifecycleStateType.WAITING -> {
                    val ltyp = when (lifecycleState.waitingReason.type) {
                        // Only scan throttling gets its own label; any other waiting reason
                        // collapses to UNKNOWN.
                        LifecycleWaitingType.SCAN_THROTTLE -> "THROTTLED"
                        else -> "UNKNOWN"
                    }
                    "WAITING_$ltyp"
                }
                else -> lifecycleState.type.name
            }


        }
}
