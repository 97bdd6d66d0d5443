/*
 * Sends vehicle actions over the HTTP channel and turns the completion callback into one Success
 * or Failed result. executeActions reads the current vehicle once and wraps emitActions in
 * Single.create. It adds its own timeout on timeoutScheduler, which fails with every action marked
 * as sent without acknowledgement. On completion, mockedData can override each reported result and
 * force its pending actions to EXECUTION_FAILED before the results are audited and judged. Errors
 * from the issue call are passed on with tryOnError.
 */
package trip.garrario.bmw.executors

import androidUtils.LogScope
import app.config.VehicleActionStatus
import de.sysalio.odm.techonlysdk.CommunicationChannel
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction
import de.sysalio.odm.techonlysdk.components.vehicle.Vehicle
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit
import app.logging3.Logger2
import rental.data.CommandExecutionFailedExceptionBmw
import trip.garrario.GarraRioAuditLogger
import trip.garrario.bmw.SendDestinationResult
import trip.garrario.bmw.logging.VehicleActionAuditLogger
import trip.garrario.bmw.velbetia.issueVehicleActions

internal class HttpVehicleActionExecutor(
    private val getCurrentVehicle: () -> Vehicle,
    private val timeoutScheduler: Scheduler,
    private val actionsCompletionAuditLogger: VehicleActionAuditLogger,
    private val mockedData: VehicleActionStatus
) : VehicleActionExecutor {

    /**
     * The audit logger is reached through the executor argument, which is this same instance when
     * called from executeActions.
     */
    private fun emitActions(
        vehicle: Vehicle,
        actions: Set<VehicleAction>,
        timeoutMs: Int,
        executor: HttpVehicleActionExecutor,
        emitter: SingleEmitter<SendDestinationResult>
    ) {
        // This is taken before issuing, so the audited sent timestamp covers the whole round trip.
        val startExecutionTimestamp = System.currentTimeMillis()
        vehicle.issueVehicleActions(
            actions = actions.toList(),
            communicationChannel = CommunicationChannel.HTTP,
            timeout = timeoutMs.toLong(),
            progressListener = {
                Logger2.debug(LogScope.BMW_SDK, "executionProgress: $it")
            },
            onComplete = { originalResultMap ->
                // A mocked result, when present, replaces the reported one
                val resultMap = originalResultMap.mapValues { entry ->
                    mockedData.actionResult ?: entry.value
                }

                val map = resultMap.markActionsFailed(mockedData.pendingActions)
                executor.actionsCompletionAuditLogger.sendActionResults(
                    map = map,
                    sentTimestamp = startExecutionTimestamp,
                    vin = vehicle.vin,
                    communicationChannel = CommunicationChannel.HTTP
                )
                map.filterFailed().forEach {
                    Logger2.warn(LogScope.BMW_SDK, "HTTP action ${it.key} failed with result ${it.value}")
                }

                val result = if (map.filterFailed().isEmpty()) {
                    // Success only when filterFailed is empty, e.g. EXECUTED plus
                    // SENT_WITHOUT_ACKNOWLEDGE gives Success, while one TIME_NOT_IN_SYNC gives
                    // Failed.
                    SendDestinationResult.Success
                } else {
                    // The exception carries both the failed subset and the full map, and
                    // shouldRetry looks in the failed subset for TIME_NOT_IN_SYNC.
                    SendDestinationResult.Failed(CommandExecutionFailedExceptionBmw("Failed to send command(s) over HTTP", map.filterFailed(), map))
                }
                emitter.onSuccess(result)
            },
            onError = { error ->
                Logger2.error(LogScope.BMW_SDK, "Failure occurred when issuing actions via HTTP", error)
                emitter.tryOnError(error)
            }
        )
    }

    override fun executeActions(
        actions: Set<VehicleAction>,
        actionExecutionTimeoutMillis: Int,
        garraRioAuditLogger: GarraRioAuditLogger?,
        scheduler: Scheduler
    ): Single<SendDestinationResult> {
        // The vehicle is resolved when executeActions is called, not on subscribe, so a later
        // subscription still targets this vehicle.
        val vehicle = getCurrentVehicle()
        // Failed outcomes arrive through onSuccess as a Failed value, and only issue errors and
        // the timeout reach the error path.
        return Single.create<SendDestinationResult> { emitter ->
            emitActions(vehicle, actions, actionExecutionTimeoutMillis, this, emitter)
        }
            .timeout(
                actionExecutionTimeoutMillis.toLong(), TimeUnit.MILLISECONDS, timeoutScheduler, Single.error(
                    CommandExecutionFailedExceptionBmw(
                        errorMsg = "Timeout when sending commands over HTTP",
                        failedCommandsResultsMap = toSentWithoutAcknowledge(actions),
                        commandsResultsMap = toSentWithoutAcknowledge(actions)
                    )
                )
            )
            .doOnSuccess(Consumer { result ->
                garraRioAuditLogger?.startEvent(GarraRioAuditLogger.EventKey.COW_START_SUCCESS, GarraRioAuditLogger.Place.START_RENT)
                // The audit event above starts for any emitted result, Failed included, and only
                // this log line is limited to Success.
                if (result == SendDestinationResult.Success) {
                    Logger2.info(LogScope.BMW_SDK, "Successfully executed $actions over channel HTTP")
                }
            })
    }
}
