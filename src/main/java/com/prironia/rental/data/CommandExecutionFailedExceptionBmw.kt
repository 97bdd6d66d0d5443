/*
 * Reports failed vehicle commands. The failed-results map drives both the reason text and the
 * error code, while the full results map is only kept as data on the exception.
 */
package com.prironia.rental.data

import de.sysalio.odm.techonlysdk.components.actions.VehicleAction
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult

/**
 * The reason is errorMsg plus a colon, then the failed entries sorted by each key's simpleName()
 * and joined as key: value with commas, e.g. "Failed: A: TIMEOUT, B: BUSY".
 */
data class CommandExecutionFailedExceptionBmw(
    val errorMsg: String,
    val failedCommandsResultsMap: Map<VehicleAction, VehicleActionResult>,
    val commandsResultsMap: Map<VehicleAction, VehicleActionResult>,
) : BmwRentalException(
        errorCode = failedCommandsResultsMap.toErrorCode(),
        reason =
            "$errorMsg: " +
                failedCommandsResultsMap.entries
                    .sortedWith { o1, o2 ->
                        compareValues(o1.key.simpleName(), o2.key.simpleName())
                    }.joinToString(", ") { "${it.key}: ${it.value}" },
    ) {
    companion object {
        private fun Map<VehicleAction, VehicleActionResult>.toErrorCode(): String =
            if (isEmpty()) {
                ""
            } else {
                // The code comes from the first entry in the map's own iteration order, not the
                // sorted reason order. For example, a first value of TIMEOUT gives 321, while an
                // empty map or an unlisted result gives an empty string.
                when (entries.toList()[0].value) {
                    VehicleActionResult.BLUETOOTH_CONNECTION_DROPPED -> "327"
                    VehicleActionResult.BUSY -> "319"
                    VehicleActionResult.EXECUTION_FAILED -> "318"
                    VehicleActionResult.INVALID_VIN -> "314"
                    VehicleActionResult.NOT_IMPLEMENTED -> "320"
                    VehicleActionResult.OUTSIDE_VALIDITY_TIME_FRAME -> "315"
                    VehicleActionResult.PERMISSION_DENIED -> "317"
                    VehicleActionResult.PERMISSION_INVALIDATED -> "326"
                    VehicleActionResult.REJECTED -> "316"
                    VehicleActionResult.SENT_WITHOUT_ACKNOWLEDGE -> "323"
                    VehicleActionResult.TIME_NOT_IN_SYNC -> "325"
                    VehicleActionResult.TIMEOUT -> "321"
                    VehicleActionResult.UNKNOWN -> "322"
                    else -> ""
                }
            }
    }
}
