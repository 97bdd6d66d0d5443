/*
 * Sends an audit record with the outcome of a batch of vehicle actions. sendActionResults first
 * fetches the usage correlation id. It then turns each action into a name and each result into its
 * enum name, adds the communication channel, and hands the data with the sent timestamp to the
 * audit sender. The chain is subscribed at once, so the call returns without waiting for delivery,
 * and failures are only logged.
 */
package trip.garrario.bmw.logging

import androidUtils.LogScope
import app.audit3.BMWActionAuditData as BmwActionAuditData
import app.logging3.Logger2
import audit.AuditSender
import de.sysalio.odm.techonlysdk.CommunicationChannel
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult
import javax.inject.Singleton
import rx.observers.subscribeStrictly as subscribeStrictlyCompletable
import trip.garrario.bmw.UsageCorrelationIdProvider
import trip.garrario.bmw.velbetia.toActionToExecute

@Singleton
class VehicleActionAuditLogger(
    private val auditSender: AuditSender,
    private val usageCorrelationIdProvider: UsageCorrelationIdProvider
) {
    public fun sendActionResults(
        map: Map<VehicleAction, VehicleActionResult>,
        sentTimestamp: Long,
        vin: String,
        communicationChannel: CommunicationChannel
    ) {
        usageCorrelationIdProvider.getCorrelationIdOnce().flatMapCompletable { usageCorrelationId ->
            val correlationId = usageCorrelationId.value
            // Actions without an ActionToExecute fall back to their simple name. If two actions
            // resolve to the same key, mapKeys keeps the later value, and an action named
            // communicationChannel is overwritten by the channel entry.
            val resultMap = map
                .mapKeys { (vehicleAction, _) ->
                    vehicleAction.toActionToExecute()?.name ?: vehicleAction.simpleName()
                }
                .mapValues {
                    it.value.name
                }
                .plus("communicationChannel" to communicationChannel.name)
            val data = mapOf("sentTimestamp" to sentTimestamp)
            auditSender.send(BmwActionAuditData(vin, correlationId, resultMap, data))
        }.doOnError {
            Logger2.error(LogScope.BMW_SDK, "Sending actions completion log failed", it)
        }
            .subscribeStrictlyCompletable()
    }

    private companion object
}
