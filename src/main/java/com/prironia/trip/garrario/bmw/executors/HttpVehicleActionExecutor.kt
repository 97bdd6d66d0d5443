/*
 * Runs a set of vehicle actions over the HTTP channel and reduces the per-action results to one
 * Success or Failure. executeActions resolves the vehicle once, then wraps the callback-based
 * executeVehicleActions in a Single. The completion callback applies diagnostic overrides, writes
 * an audit record, logs each failed action and emits the outcome, while the error callback
 * forwards the throwable. A timeout replaces a slow call with a failure listing every requested
 * action, and a success hook writes a start audit event.
 */
package com.prironia.trip.garrario.bmw.executors

import sysalio.velbetia.sdk.bmwsdk.BmwSdkActionsExecutionResult
import sysalio.velbetia.sdk.diagnostics.DiagnosticFlag
import sysalio.velbetia.sdk.executors.VehicleActionExecutor
import sysalio.velbetia.sdk.executors.onlyFailedActions
import sysalio.velbetia.sdk.executors.toVehicleResultActionMap
import sysalio.velbetia.sdk.executors.withSimulatedFailures
import sysalio.velbetia.sdk.logging.AppLog
import sysalio.velbetia.sdk.vehicle.executeVehicleActions
import com.prironia.diagnostics.DiagnosticFlagsProvider
import com.prironia.rental.data.CommandExecutionFailedExceptionBmw
import com.prironia.trip.garrario.GarraRioAuditLogger
import com.prironia.trip.garrario.bmw.logging.ActionsCompletionAuditLogger
import com.prironia.utils.LogScope
import de.sysalio.odm.techonlysdk.CommunicationChannel
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction
import de.sysalio.odm.techonlysdk.components.vehicle.Vehicle
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit

/**
 * Executor that uses HTTP to execute vehicle actions on the car.
 */
internal class HttpVehicleActionExecutor(
    private val getCurrentVehicle: () -> Vehicle,
    private val timeoutScheduler: Scheduler,
    private val actionsCompletionAuditLogger: ActionsCompletionAuditLogger,
    private val diagnosticFlagsProvider: DiagnosticFlagsProvider
) : VehicleActionExecutor {

    override fun executeActions(
        actions: Set<VehicleAction>,
        timeoutMillis: Int,
        logger: GarraRioAuditLogger?,
        scheduler: Scheduler
    ): Single<BmwSdkActionsExecutionResult> {
        // The vehicle is read when executeActions is called, not when the Single is subscribed, so
        // a later change of current vehicle does not affect this call.
        val vehicle = getCurrentVehicle()
        // Single.create runs this body on every subscription, so resubscribing sends the actions
        // again and takes a new start time for the audit record.
        return Single.create<BmwSdkActionsExecutionResult> {
            val startEpochMillis = System.currentTimeMillis()
            executeVehicleActions(
                vehicle,
                actions.toList(),
                CommunicationChannel.HTTP,
                timeoutMillis,
                { executionProgress ->
                    AppLog.debug(LogScope.BMW_SDK, "executionProgress: $executionProgress")
                },
                { vehicleActions ->
                    val vehicleActionsResult = vehicleActions
                        .mapValues { (_, value) ->
                            diagnosticFlagsProvider.getFlagValue(DiagnosticFlag.HTTP_ACTION_RESULT) ?: value
                        }.withSimulatedFailures(diagnosticFlagsProvider)

                    // If the HTTP_ACTION_RESULT flag has a value, it replaces every action's
                    // result before simulated failures are applied. The audit record and the
                    // outcome both use these overridden results.
                    actionsCompletionAuditLogger.logActionsCompletion(
                        vehicleActionsResult,
                        startEpochMillis,
                        vehicle.vin,
                        CommunicationChannel.HTTP
                    )

                    val onlyFailedActions = vehicleActionsResult.onlyFailedActions()
                    onlyFailedActions.forEach { (key, value) ->
                        AppLog.error(LogScope.BMW_SDK, "HTTP action $key failed with result $value")
                    }

                    // One failed action makes the whole call a Failure; the exception carries both
                    // the failed subset and the full result map.
                    it.onSuccess(
                        if (onlyFailedActions.isEmpty()) {
                            BmwSdkActionsExecutionResult.Success
                        } else {
                            BmwSdkActionsExecutionResult.Failure(
                                CommandExecutionFailedExceptionBmw(
                                    "Failed to send command(s) over HTTP",
                                    onlyFailedActions,
                                    vehicleActionsResult
                                )
                            )
                        }
                    )
                },
                { throwable ->
                    AppLog.error(LogScope.BMW_SDK, "Failure occurred when issuing actions via HTTP", throwable)
                    // tryOnError is used because the timeout may already have disposed this
                    // Single; in that case the error is dropped instead of reaching the global
                    // RxJava error handler.
                    it.tryOnError(throwable)
                }
            )
        }
            .timeout(
                timeoutMillis.toLong(),
                TimeUnit.MILLISECONDS,
                timeoutScheduler,
                Single.error<BmwSdkActionsExecutionResult>(
                    CommandExecutionFailedExceptionBmw(
                        "Timeout when sending commands over HTTP",
                        actions.toVehicleResultActionMap(),
                        actions.toVehicleResultActionMap()
                    )
                )
            )
            .doOnSuccess {
                // Failure values also arrive through onSuccess, so this audit event is written for
                // them as well; only Success writes the info log.
                logger?.eventStarting2(
                    GarraRioAuditLogger.EventKey.COW_START_SUCCESS,
                    GarraRioAuditLogger.Place.START_RENT
                )
                if (it == BmwSdkActionsExecutionResult.Success) {
                    AppLog.info(LogScope.BMW_SDK, "Successfully executed $actions over channel HTTP")
                }
            }
    }
}
