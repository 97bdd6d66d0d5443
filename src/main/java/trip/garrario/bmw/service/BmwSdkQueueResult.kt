/*
 * Couples a set of VehicleAction values with the SendDestinationResult they produced.
 */
package trip.garrario.bmw.service

import de.sysalio.odm.techonlysdk.components.actions.VehicleAction
import trip.garrario.bmw.SendDestinationResult

data class BmwSdkQueueResult(
    val actions: Set<VehicleAction>,
    val state: SendDestinationResult
)
