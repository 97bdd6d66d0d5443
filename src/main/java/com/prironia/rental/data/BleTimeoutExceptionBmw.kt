/*
 * Represents a BLE connection timeout with the fixed code 311. It keeps the connection state of
 * type h so callers can derive a readable lifecycle label through g.b.
 */
package com.prironia.rental.data

import sysalio.velbetia.sdk.an.h
import sysalio.velbetia.sdk.qo.g
import com.prironia.cow.CowError
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleState
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleStateType
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleWaitingType

data class BleTimeoutExceptionBmw(
    val errorMsg: String = CowError.Detail.BLE_CONNECTION_TIMEOUT.name,
    val connectionState: h,
) : BmwRentalException(errorMsg, "311") {
    fun getLifecycleStateDetailedName(): String {
        val lifecycleValue: LifecycleState = g.b(connectionState)
        // WAITING with a SCAN_THROTTLE reason yields WAITING_THROTTLED, and any other waiting
        // reason yields WAITING_UNKNOWN. Every other state type returns its enum name unchanged.
        return if (lifecycleValue.type == LifecycleStateType.WAITING) {
            val timeoutSubReason = if (lifecycleValue.waitingReason.type == LifecycleWaitingType.SCAN_THROTTLE) {
                "THROTTLED"
            } else {
                "UNKNOWN"
            }
            "WAITING_$timeoutSubReason"
        } else {
            lifecycleValue.type.name
        }
    }
}
