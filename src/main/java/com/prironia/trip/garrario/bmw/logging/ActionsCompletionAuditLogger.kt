/*
 * Sends an info audit record for each batch of completed vehicle actions, tagged with the current
 * usage correlation id. logActionsCompletion fetches that id once, builds the report and
 * subscribes fire-and-forget. If sending fails, the error is only logged.
 */
package com.prironia.trip.garrario.bmw.logging

import sysalio.velbetia.sdk.actions.ActionToExecuteMapper
import sysalio.velbetia.sdk.logging.Logger
import com.prironia.cow.client.CowClient
import com.prironia.cow.util.audit.AuditLevel
import com.prironia.rx.model.Optional
import com.prironia.rx.observers.subscribeCompletableStrictly
import com.prironia.trip.garrario.bmw.UsageCorrelationIdProvider
import com.prironia.utils.LogScope
import com.prironia.vehicle.HardwareVersion
import de.sysalio.odm.techonlysdk.CommunicationChannel
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult

internal class ActionsCompletionAuditLogger(
    private val cowClient: CowClient,
    private val usageCorrelationIdProvider: UsageCorrelationIdProvider,
) {

    /**
     * Each action maps to its result name. The key is the decoded action name, or the action's
     * simpleName when decode returns null. The communicationChannel entry is added last, so an
     * action key with that same text would be overwritten. The hardware version is fixed to HW42
     * for every report.
     */
    private fun reportActionsCompletion(
        actions: Map<VehicleAction, VehicleActionResult>,
        communicationChannel: CommunicationChannel,
        sentTimestamp: Long,
        vin: String,
        correlationId: Optional<String>,
    ) = cowClient.reportAudit(
        hardwareVersion = HardwareVersion.HW42,
        auditLevel = AuditLevel.INFO,
        additionalMessage = "Issued BMW vehicle command",
        correlationId = correlationId.value,
        details = actions.mapKeys { ActionToExecuteMapper.decode(it.key)?.name ?: it.key.simpleName() }.mapValues { it.value.name }
            .plus("communicationChannel" to communicationChannel.name),
        measures = mapOf("sentTimestamp" to sentTimestamp),
        vin = vin
    )

    private fun logReportFailure(throwable: Throwable) {
        Logger.error(
            logScope = LogScope.BMW_SDK,
            message = "Sending actions completion log failed",
            throwable = throwable
        )
    }

    /**
     * The subscription is not kept, so callers cannot cancel it. The correlation id is resolved
     * before the report is built, and an empty Optional passes a null correlationId.
     */
    fun logActionsCompletion(
        map: Map<VehicleAction, VehicleActionResult>,
        sentTimestamp: Long,
        vin: String,
        communicationChannel: CommunicationChannel,
    ) {
        usageCorrelationIdProvider.getCorrelationIdOnce()
            .flatMapCompletable { reportActionsCompletion(map, communicationChannel, sentTimestamp, vin, it) }
            .doOnError(::logReportFailure)
            .subscribeCompletableStrictly {}
    }

}
