/*
 * Contract for sending a set of vehicle actions within a timeout and yielding one
 * SendDestinationResult, where the audit logger may be null.
 */
package trip.garrario.bmw.executors

import de.sysalio.odm.techonlysdk.components.actions.VehicleAction
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import trip.garrario.GarraRioAuditLogger
import trip.garrario.bmw.SendDestinationResult

internal interface VehicleActionExecutor {
    fun executeActions(
        actions: Set<VehicleAction>,
        actionExecutionTimeoutMillis: Int,
        garraRioAuditLogger: GarraRioAuditLogger?,
        scheduler: Scheduler
    ): Single<SendDestinationResult>
}
