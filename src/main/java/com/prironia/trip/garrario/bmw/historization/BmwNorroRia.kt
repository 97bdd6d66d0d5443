/*
 * Creates event-historization sessions for a set of vehicle actions. It picks either a live BMW
 * session or the disabled one, based on the feature toggle at creation time. A live session
 * reports each error twice: as an ERROR audit through the client with the usage correlation id,
 * and as a log line under the BMW SDK scope.
 */
package com.prironia.trip.garrario.bmw.historization

import sysalio.velbetia.sdk.historization.BmwNorroRiaSession
import sysalio.velbetia.sdk.historization.NorroRiaSession
import sysalio.velbetia.sdk.logging.Logger
import com.prironia.cow.client.CowClient
import com.prironia.cow.util.audit.AuditLevel
import com.prironia.trip.garrario.bmw.UsageCorrelationIdProvider
import com.prironia.utils.LogScope
import com.prironia.vehicle.HardwareVersion
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction
import de.sysalio.odm.techonlysdk.components.vehicle.historization.NorroRia

class BmwNorroRia(
    private val cowClient: CowClient,
    private val bmwNorroRiaFeatureToggleProvider: BmwNorroRiaFeatureToggleProvider,
    private val usageCorrelationIdProvider: UsageCorrelationIdProvider,
    private val getNorroRia: () -> NorroRia
) {

    /**
     * The toggle is read once per call, so a session that already exists keeps its mode when the
     * toggle changes later.
     */
    fun createSession(actions: Set<VehicleAction>): NorroRiaSession =
        if (bmwNorroRiaFeatureToggleProvider.isEnabled) {
            BmwNorroRiaSession(
                actions = actions,
                getNorroRia = getNorroRia,
                onError = { errorReason ->
                    usageCorrelationIdProvider.getCorrelationIdOnce()
                        .flatMapCompletable {
                            // The correlation id is fetched once per error. The audit is tagged
                            // HW42 and carries the error code's numeric value and enum name as
                            // metadata.
                            cowClient.reportAudit(
                                clientType = HardwareVersion.HW42,
                                message = "Event historization failed",
                                auditLevel = AuditLevel.ERROR,
                                correlationId = it.value,
                                metaData = mapOf(
                                    "norroRia.error.code" to errorReason.errorCode.value.toString(),
                                    "norroRia.error.reason" to errorReason.errorCode.name
                                )
                            ).D()
                        }
                        .J()
                    Logger.error(
                        LogScope.BMW_SDK,
                        "Event synchronization failed: ${errorReason.errorCode.value} ${errorReason.errorCode.name} "
                    )
                }
            )
        } else {
            BmwNorroRiaSession.DISABLED
        }

}
