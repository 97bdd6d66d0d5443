/*
 * Helpers that filter an action-to-result map or rewrite chosen actions to a failed result,
 * keeping the same keys.
 */
package trip.garrario.bmw.executors

import cow.communication.events.fromServer.ActionToExecute
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult
import trip.garrario.bmw.velbetia.toActionToExecute

internal fun Map<VehicleAction, VehicleActionResult>.filterNotExecuted() = this
    .filter { it.value != VehicleActionResult.EXECUTED }

/**
 * Unlike filterNotExecuted, this also drops entries sent without acknowledgement, so an action
 * that got no answer does not count as failed.
 */
internal fun Map<VehicleAction, VehicleActionResult>.filterFailed() = this
    .filter {
        it.value != VehicleActionResult.SENT_WITHOUT_ACKNOWLEDGE
                && it.value != VehicleActionResult.EXECUTED
    }

internal fun Map<VehicleAction, VehicleActionResult>.markActionsFailed(actionsToFail: Set<ActionToExecute>): Map<VehicleAction, VehicleActionResult> {
    return map { entry ->
        val action = entry.key
        // Keys are converted to ActionToExecute before lookup, so the set must hold converted
        // values.
        val result = if (actionsToFail.contains(action.toActionToExecute()))
            VehicleActionResult.EXECUTION_FAILED
        else entry.value
        action to result
    }.toMap()
}
