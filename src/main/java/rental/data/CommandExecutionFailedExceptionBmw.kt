/*
 * Turns the per-command results of a failed vehicle action batch into one rental exception, whose
 * reason lists every failed command and whose errorCode comes from a single failed result. Only
 * failedCommandsResultsMap feeds reason and errorCode, while commandsResultsMap is kept as a
 * property.
 */
package rental.data

import de.sysalio.odm.techonlysdk.components.actions.VehicleAction
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult

data class CommandExecutionFailedExceptionBmw(
    val errorMsg: String,
    val failedCommandsResultsMap: Map<VehicleAction, VehicleActionResult>,
    val commandsResultsMap: Map<VehicleAction, VehicleActionResult>
) : BmwRentalException(
    reason = buildString {
        append(errorMsg)
        append(": ")
        /**
         * Sorting by simpleName keeps the listed order fixed whatever the map's iteration order,
         * e.g. "msg: A: BUSY, B: TIMEOUT".
         */
        append(failedCommandsResultsMap.entries.sortedWith(compareBy { it.key.simpleName() })
            .joinToString(", ") {
                "${it.key}: ${it.value}"
            })
    },
    errorCode = mapFailure(failedCommandsResultsMap)
) {
    companion object {

        // Error code derived from the first failed command's result, -1 if none failed.
        private fun mapFailure(map: Map<VehicleAction, VehicleActionResult>): Int {
            // An empty failure map yields -1 instead of reading first() on no entries.
            if (map.isEmpty()) return -1
            // "First" follows the map's iteration order, not the sorted order in reason, so the
            // coded result may not be the first one listed.
            return when (map.entries.first().value) {
                VehicleActionResult.INVALID_VIN -> 314
                VehicleActionResult.TIME_NOT_IN_SYNC -> 325
                VehicleActionResult.PERMISSION_DENIED -> 317
                VehicleActionResult.PERMISSION_INVALIDATED -> 326
                VehicleActionResult.OUTSIDE_VALIDITY_TIME_FRAME -> 315
                // One failed command with BUSY gives errorCode 319; unlisted results fall through
                // to -1.
                VehicleActionResult.BUSY -> 319
                VehicleActionResult.UNKNOWN -> 322
                VehicleActionResult.EXECUTION_FAILED -> 318
                VehicleActionResult.NOT_IMPLEMENTED -> 320
                VehicleActionResult.REJECTED -> 316
                VehicleActionResult.SENT_WITHOUT_ACKNOWLEDGE -> 323
                VehicleActionResult.BLUETOOTH_CONNECTION_DROPPED -> 327
                VehicleActionResult.TIMEOUT -> 321
                else -> -1
            }
        }
    }

}
