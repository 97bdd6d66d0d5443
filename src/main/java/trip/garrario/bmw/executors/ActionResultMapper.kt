package trip.garrario.bmw.executors

import de.sysalio.odm.techonlysdk.components.actions.VehicleAction
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult

// Marks every action as sent without acknowledgement, e.g. when no answer arrived in time
internal fun toSentWithoutAcknowledge(actions: Set<VehicleAction>): Map<VehicleAction, VehicleActionResult> {
    return buildSentWithoutAcknowledgeMap(actions)
}

/**
 * Input is a set, so each action gets exactly one entry; an empty set gives an empty map.
 */
private fun buildSentWithoutAcknowledgeMap(actions: Set<VehicleAction>) =
    actions.map { action -> action to VehicleActionResult.SENT_WITHOUT_ACKNOWLEDGE }.toMap()
