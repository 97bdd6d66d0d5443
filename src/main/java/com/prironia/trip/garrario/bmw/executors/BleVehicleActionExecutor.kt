/*
 * Runs a set of vehicle actions over BLE and reduces the per-action results to one
 * ActionsExecutionResult. executeActions builds a chain on the connection manager's state stream.
 * Each state is audit-logged, an Error state becomes a BleConnectionException, and once the state
 * is Connected the actions are issued through executeVehicleActions. Around the run, a connection
 * handle is activated and a vehicle event listener is added, and both are undone on unsubscribe,
 * on error and when results arrive. Vehicle events seen meanwhile close audit events and are added
 * to a historization session, which is synchronized on success. Historization in the repository is
 * switched off for the run and back on afterwards.
 */
package com.prironia.trip.garrario.bmw.executors

import android.content.Context

import sysalio.velbetia.sdk.connection.ConnectionState
import sysalio.velbetia.sdk.connection.VehicleConnectionManager
import sysalio.velbetia.sdk.diagnostics.DiagnosticFlag
import sysalio.velbetia.sdk.executors.VehicleActionExecutor
import sysalio.velbetia.sdk.executors.applyDiagnosticResultOverrides
import sysalio.velbetia.sdk.executors.failedResults
import sysalio.velbetia.sdk.executors.isRetryable
import sysalio.velbetia.sdk.historization.HistorizationSession
import sysalio.velbetia.sdk.historization.InRentalBmwHistorizationEnabledRepository
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.i40.w
import sysalio.velbetia.sdk.i40.z
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.result.ActionsExecutionResult
import sysalio.velbetia.sdk.timeout.BmwTimeoutProvider
import sysalio.velbetia.sdk.vehicle.executeVehicleActions

import com.prironia.diagnostics.DiagnosticFlagsProvider
import com.prironia.rental.data.BleConnectionException
import com.prironia.rental.data.BleTimeoutExceptionBmw
import com.prironia.rental.data.CommandExecutionFailedExceptionBmw
import com.prironia.trip.garrario.GarraRioAuditLogger
import com.prironia.trip.garrario.GarraRioAuditLogger.EventKey.CONNECTION_STATE_CONNECTING
import com.prironia.trip.garrario.GarraRioAuditLogger.EventKey.COW_START_SUCCESS
import com.prironia.trip.garrario.GarraRioAuditLogger.EventKey.VEHICLE_EVENT_CENTRAL_UNLOCKED
import com.prironia.trip.garrario.GarraRioAuditLogger.EventKey.VEHICLE_EVENT_IGNITION_GRANTED
import com.prironia.trip.garrario.GarraRioAuditLogger.Place
import com.prironia.trip.garrario.bmw.ble.BmwVehicleConnectionManager
import com.prironia.trip.garrario.bmw.historization.BmwNorroRia
import com.prironia.trip.garrario.bmw.logging.ActionsCompletionAuditLogger
import com.prironia.trip.garrario.bmw.logging.toReadableString
import com.prironia.utils.LogScope
import com.prironia.utils.ToastWrapper

import de.sysalio.odm.techonlysdk.CommunicationChannel
import de.sysalio.odm.techonlysdk.components.actions.EnableIgnitionAction
import de.sysalio.odm.techonlysdk.components.actions.UnlockDoorsAction
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleErrorReason
import de.sysalio.odm.techonlysdk.components.vehicle.Vehicle
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionProgress
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleEvent
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleEventListener
import de.sysalio.odm.techonlysdk.components.vehicle.state.CentralLockingState
import de.sysalio.odm.techonlysdk.components.vehicle.state.Ignition
import de.sysalio.odm.techonlysdk.error.VelbeTiaException

import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

internal class BleVehicleActionExecutor(
    private val context: Context,
    private val getCurrentVehicle: () -> Vehicle,
    private val vehicleConnectionManager: VehicleConnectionManager,
    private val timeoutScheduler: u,
    private val bmwTimeoutProvider: BmwTimeoutProvider,
    private val norroRia: BmwNorroRia,
    private val actionsCompletionAuditLogger: ActionsCompletionAuditLogger,
    private val diagnosticFlagsProvider: DiagnosticFlagsProvider,
    private val inRentalBmwHistorizationEnabledRepository: InRentalBmwHistorizationEnabledRepository,
    private val retryPoliciesProvider: RetryPoliciesProvider
) : VehicleActionExecutor {

    override fun executeActions(
        actions: Set<VehicleAction>,
        attempts: Int,
        garraRioAuditLogger: GarraRioAuditLogger?,
        scheduler: u
    ): v<ActionsExecutionResult> {
        // A fresh historization session is made for every call; closeHistorizationSession
        // synchronizes it on success.
        val historizationSession = norroRia.createSession(actions)
        // The vehicle is read once, so the listener is added to and removed from the same Vehicle
        // instance.
        val vehicle = getCurrentVehicle()

        // Keeps the instance reachable from the companion helpers, which take it as a parameter to
        // read its fields.
        val executor = this
        // One listener object per call; this same object is passed to addEventListener and to
        // every removeEventListener below.
        val vehicleEventListener = VehicleEventListener { vh, vehicleEvent ->
            onVehicleEventDuringExecution(executor, garraRioAuditLogger, actions, historizationSession, vh, vehicleEvent)
        }

        // Mutable holder shared by the lambdas. It starts null, is filled by
        // activateConnectionAndListen, and is read by each deactivation.
        val connectionHandle = Ref.ObjectRef<VehicleConnectionManager.ConnectionHandle?>()

        // Lambdas in order: log every state, throw on Error, keep only Connected, then timeout of
        // actionExecutionTimeout ms with createTimeoutError, start audit events, issue actions,
        // retry decision, error mapping, then setup, teardown, error cleanup and success handling.
        return vehicleConnectionManager.observeConnectionState()
            .V { logConnectionState(garraRioAuditLogger, it) }
            .V { throwIfConnectionFailed(it) }
            .d0 { it.isConnected }
            .g0()
            .U(bmwTimeoutProvider.actionExecutionTimeout().get(), TimeUnit.MILLISECONDS, timeoutScheduler, v.j { createTimeoutError(executor) })
            .r { logGrantedEvents(actions, garraRioAuditLogger, it) }
            .v { issueActionsWhenConnected(actions, vehicle, attempts, executor, garraRioAuditLogger, vehicleEventListener, connectionHandle, it) }
            .N { retryCount, error -> shouldRetryOnError(executor, retryCount, error) }
            .J { mapExecutionError(it) }
            .R(scheduler)
            .q { activateConnectionAndListen(executor, connectionHandle, vehicle, vehicleEventListener) }
            .n { unsubscribeAndDeactivate(executor, vehicle, vehicleEventListener, connectionHandle) }
            .p {
                // Re-enables historization on the error path before the listener and handle are
                // released.
                executor.inRentalBmwHistorizationEnabledRepository.setEnabled(true)
                cleanUpAfterError(garraRioAuditLogger, vehicle, vehicleEventListener, connectionHandle, it)
            }
            .r {
                // On a result, historization is re-enabled and the session is synchronized.
                executor.inRentalBmwHistorizationEnabledRepository.setEnabled(true)
                closeHistorizationSession(historizationSession, it)
            }
    }

    companion object {

        private fun logConnectionState(
            auditLogger: GarraRioAuditLogger?,
            connectionState: ConnectionState
        ) {

            // Every observed state is logged with Place.START_RENT, including those that are not
            // Connected.
            auditLogger?.logConnectionState(connectionState, Place.START_RENT)
        }

        /**
         * Only Connected counts, so every other non-Error state is passed over rather than
         * failing.
         */
        private val ConnectionState.isConnected: Boolean
            get() = this == ConnectionState.Connected

        @Throws(BleConnectionException::class)
        private fun throwIfConnectionFailed(connectionState: ConnectionState) {
            // The lifecycle reason is used only when the error is a LifecycleStateErrorException.
            // Any other error type becomes LifecycleErrorReason.UNKNOWN.
            if (connectionState is ConnectionState.Error) {
                throw BleConnectionException((connectionState.error as? BmwVehicleConnectionManager.LifecycleStateErrorException)?.reason ?: LifecycleErrorReason.UNKNOWN)
            }
        }

        /**
         * Here attempts is the count supplied by the retry lambda, not the attempts argument of
         * executeActions; isRetryable decides using the configured retry policies.
         */
        private fun shouldRetryOnError(
            executor: BleVehicleActionExecutor,
            attempts: Int,
            error: Throwable
        ) = isRetryable(error, attempts, executor.retryPoliciesProvider)

        /**
         * Only a command failure is turned into a CommandFailed result value. Every other
         * exception, including timeouts and BLE connection errors, is handed to v.t unchanged.
         */
        private fun mapExecutionError(exception: Throwable): z<ActionsExecutionResult> =
            when (exception) {
                is CommandExecutionFailedExceptionBmw ->
                    v.C(ActionsExecutionResult.CommandFailed(exception))
                else -> v.t(exception)
            }

        private fun activateConnectionAndListen(
            executor: BleVehicleActionExecutor,
            connectionHandle: Ref.ObjectRef<VehicleConnectionManager.ConnectionHandle?>,
            vehicle: Vehicle,
            vehicleEventListener: VehicleEventListener
        ) {
            // Turned off while the actions run and turned on again on success, on error and in
            // unsubscribeAndDeactivate.
            executor.inRentalBmwHistorizationEnabledRepository.setEnabled(false)
            // The handle is opened with the label "issueActions" and stored in the shared holder.
            // Later deactivations throw UninitializedPropertyAccessException if this step never
            // ran.
            Logger.debug(LogScope.BMW_SDK, "activating BLE client for issuing actions")
            connectionHandle.element = executor.vehicleConnectionManager.activateConnection("issueActions")
            Logger.verbose(LogScope.BMW_SDK, "adding vehicle event listener")
            // From here on, vehicle events reach onVehicleEventDuringExecution until a
            // removeEventListener call.
            vehicle.addEventListener(vehicleEventListener)
        }

        private fun unsubscribeAndDeactivate(
            executor: BleVehicleActionExecutor,
            vehicle: Vehicle,
            vehicleEventListener: VehicleEventListener,
            connectionHandle: Ref.ObjectRef<VehicleConnectionManager.ConnectionHandle?>
        ) {
            // Undoes the setEnabled(false) from activateConnectionAndListen.
            executor.inRentalBmwHistorizationEnabledRepository.setEnabled(true)
            Logger.verbose(LogScope.BMW_SDK, "Unsubscribed. Removing vehicle state listener")
            // The listener may already have been removed in the results callback, so this can be a
            // second removal.
            vehicle.removeEventListener(vehicleEventListener)
            Logger.debug(LogScope.BMW_SDK, "Unsubscribed. Deactivating connection handle")
            (connectionHandle.element ?: throw UninitializedPropertyAccessException("lateinit property connectionHandle has not been initialized")).deactivate()
        }

        private fun cleanUpAfterError(
            auditLogger: GarraRioAuditLogger?,
            vehicle: Vehicle,
            vehicleEventListener: VehicleEventListener,
            connectionHandle: Ref.ObjectRef<VehicleConnectionManager.ConnectionHandle?>,
            e: Throwable
        ) {
            // Ends the CONNECTION_STATE_CONNECTING audit event on the error path too, with true as
            // its last argument.
            auditLogger?.recordEventEnd(CONNECTION_STATE_CONNECTING, Place.START_RENT, true)
            Logger.verbose(LogScope.BMW_SDK, "Error. Removing vehicle state listener")
            vehicle.removeEventListener(vehicleEventListener)
            Logger.debug(LogScope.BMW_SDK, "Error. Deactivating connection handle")
            (connectionHandle.element ?: throw UninitializedPropertyAccessException("lateinit property connectionHandle has not been initialized")).deactivate()
        }

        private fun closeHistorizationSession(historizationSession: HistorizationSession, result: ActionsExecutionResult) {
            // The result is not inspected; synchronization happens whatever ActionsExecutionResult
            // is returned.
            historizationSession.synchronizeIfNeeded()
        }

        private fun logVehicleEventKeys(
            auditLogger: GarraRioAuditLogger,
            actions: Set<VehicleAction>,
            vehicleEvent: VehicleEvent
        ) {
            // A key is recorded only if its action was requested and the event shows the target
            // state. Example: actions {EnableIgnitionAction, UnlockDoorsAction} with ignition
            // GRANTED but locking not UNLOCKED_ALL gives only VEHICLE_EVENT_IGNITION_GRANTED. A
            // null state gives no keys.
            arrayOf(
                actions.firstOrNull { it is EnableIgnitionAction }?.let {
                    if (vehicleEvent.state?.ignition?.state == Ignition.State.GRANTED)
                        VEHICLE_EVENT_IGNITION_GRANTED
                    else
                        null
                },
                actions.firstOrNull { it is UnlockDoorsAction }?.let {
                    if (vehicleEvent.state?.centralLockingState == CentralLockingState.UNLOCKED_ALL)
                        VEHICLE_EVENT_CENTRAL_UNLOCKED
                    else
                        null
                })
                    .filterNotNull()
                .forEach {
                    auditLogger.recordEventEnd(
                        it,
                        Place.START_RENT,
                        success = true
                    )
                }
        }

        private fun logGrantedEvents(
            actions: Set<VehicleAction>,
            auditLogger: GarraRioAuditLogger?,
            connectionState: ConnectionState
        ) {
            // Opens the audit events that logVehicleEventKeys later ends, one per requested
            // ignition or unlock action. Nothing is recorded without an audit logger.
            auditLogger?.let {
                if (actions.any { it is EnableIgnitionAction }) {
                    auditLogger.recordEventStart(GarraRioAuditLogger.EventKey.VEHICLE_EVENT_IGNITION_GRANTED, GarraRioAuditLogger.Place.START_RENT)
                }
                if (actions.any { it is UnlockDoorsAction }) {
                    auditLogger.recordEventStart(GarraRioAuditLogger.EventKey.VEHICLE_EVENT_CENTRAL_UNLOCKED, GarraRioAuditLogger.Place.START_RENT)
                }
            }
        }

        /**
         * The connection state is not used further; each call creates a new emitter-backed v that
         * runs issueActions.
         */
        private fun issueActionsWhenConnected(
            actions: Set<VehicleAction>,
            vehicle: Vehicle,
            attempts: Int,
            executor: BleVehicleActionExecutor,
            auditLogger: GarraRioAuditLogger?,
            vehicleEventListener: VehicleEventListener,
            connectionHandle: Ref.ObjectRef<VehicleConnectionManager.ConnectionHandle?>,
            connectionState: ConnectionState
        ): v<ActionsExecutionResult> =
            v.i { emitter ->
                issueActions(actions, vehicle, attempts, executor, auditLogger, vehicleEventListener, connectionHandle, emitter)
            }

        private fun issueActions(
            actions: Set<VehicleAction>,
            vehicle: Vehicle,
            attempts: Int,
            executor: BleVehicleActionExecutor,
            auditLogger: GarraRioAuditLogger?,
            vehicleEventListener: VehicleEventListener,
            connectionHandle: Ref.ObjectRef<VehicleConnectionManager.ConnectionHandle?>,
            emitter: w<ActionsExecutionResult>
        ) {
            Logger.info(LogScope.BMW_SDK, "issue actions $actions")
            // Taken before issuing, so logActionsCompletion can relate the completion to the
            // moment the actions were sent.
            val startIssueTimestamp = System.currentTimeMillis()
            // Three callbacks: progress is only logged, results settle the emitter with success or
            // a command failure, and an SDK exception is passed on as-is.
            executeVehicleActions(
                vehicle,
                actions.toList(),
                CommunicationChannel.BLE,
                attempts,
                { executionProgress: VehicleActionProgress ->
                    Logger.debug(LogScope.BMW_SDK, "executionProgress: $executionProgress")
                },
                { results: Map<VehicleAction, VehicleActionResult> ->
                    // A diagnostic flag may replace every result reported by the vehicle
                    val reportedResults = results
                        .mapValues { (action, result) -> executor.diagnosticFlagsProvider.forcedActionResult(DiagnosticFlag.BLE_ACTION_RESULT) ?: result }
                        .let { applyDiagnosticResultOverrides(it, executor.diagnosticFlagsProvider) }

                    // COW_START_SUCCESS is started whenever results arrive, even if some actions
                    // failed.
                    auditLogger?.recordEventStart(COW_START_SUCCESS, GarraRioAuditLogger.Place.START_RENT)
                    // Detached as soon as results arrive, so later vehicle events no longer reach
                    // the audit log or historization session.
                    vehicle.removeEventListener(vehicleEventListener)
                    executor.actionsCompletionAuditLogger.logActionsCompletion(reportedResults, startIssueTimestamp, vehicle.vin, CommunicationChannel.BLE)

                    Logger.info(LogScope.BMW_SDK, buildResultsMessage(reportedResults))
                    // The handle is released here on completion, and again by
                    // unsubscribeAndDeactivate when the chain ends.
                    Logger.debug(LogScope.BMW_SDK, "actions are executed: deactivating connection client")
                    (connectionHandle.element ?: throw UninitializedPropertyAccessException("lateinit property connectionHandle has not been initialized")).deactivate()

                    // Failures are judged on the overridden results, so a forced diagnostic result
                    // can turn a vehicle success into a failure or the reverse.
                    val failedActionsResults = failedResults(reportedResults)
                    failedActionsResults.forEach { (failedAction, failReason) ->
                        Logger.warn(LogScope.BMW_SDK, "BLE action $failedAction failed with result $failReason")
                    }
                    // Success only if no action failed. Otherwise the exception carries both the
                    // failed subset and all results, and mapExecutionError maps it to
                    // CommandFailed.
                    if (failedActionsResults.isEmpty()) {
                        emitter.onSuccess(ActionsExecutionResult.Success)
                    } else {
                        emitter.tryOnError(
                            CommandExecutionFailedExceptionBmw(
                                "Failed to send BLE commands",
                                failedActionsResults,
                                reportedResults
                            )
                        )
                    }
                },
                { exception: VelbeTiaException ->
                    Logger.error(LogScope.BMW_SDK, "Failure occurred when issuing actions via BLE", exception)
                    // VelbeTiaException is not mapped by mapExecutionError, so it stays an error
                    // unless isRetryable allows a retry.
                    emitter.tryOnError(exception)
                })
        }

        /**
         * The fallback error records the lifecycle state at the moment of timeout, read from the
         * connection manager.
         */
        private fun createTimeoutError(executor: BleVehicleActionExecutor): v<ConnectionState> =
            v.t(BleTimeoutExceptionBmw(lifecycleState = executor.vehicleConnectionManager.currentLifecycleState()))

        /**
         * Formats the results of action execution similar to [Map.toString], but prints each result on a separate line
         */
        private fun buildResultsMessage(results: Map<VehicleAction, VehicleActionResult>): String {
            // Example: two results give "Actions results:" followed by two lines, each "action …
            // completed with result: …".
            val resultsMessage = StringBuilder("Actions results:")
            results.forEach { (action, result) ->
                resultsMessage.append(System.lineSeparator())
                resultsMessage.append("action $action completed with result: $result")
            }
            // With no results there is no line separator, so the text reads "Actions results:No
            // action results were returned".
            if (results.isEmpty()) {
                resultsMessage.append("No action results were returned")
            }
            return resultsMessage.toString()
        }

        private fun onVehicleEventDuringExecution(
            executor: BleVehicleActionExecutor,
            auditLogger: GarraRioAuditLogger?,
            actions: Set<VehicleAction>,
            historizationSession: HistorizationSession,
            vehicle: Vehicle,
            vehicleEvent: VehicleEvent
        ) {
            // The same readable text is used for the toast and the log.
            val eventMessage = "Vehicle event arrived during action execution: ${toReadableString(vehicleEvent)}"
            ToastWrapper.show(executor.context, eventMessage, ToastWrapper.Scope.VEHICLE_EVENT)
            Logger.verbose(LogScope.HW42_VEHICLE_EVENT, eventMessage)

            // Audit keys are ended only when an audit logger was given, but every event is still
            // added to the historization session.
            auditLogger?.let { logVehicleEventKeys(it, actions, vehicleEvent) }
            historizationSession.addEvent(vehicleEvent)
        }
    }
}
