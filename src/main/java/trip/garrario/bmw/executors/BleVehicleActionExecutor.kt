/*
 * Runs a set of vehicle actions over a BLE connection and reports the outcome as one `Single`. On
 * subscribe, `executeActions` turns off in-rental historization, registers a connection client and
 * adds a vehicle event listener. It then waits for the connection state to reach `Connected`,
 * failing on an `Error` state or on the connection timeout. Next it issues the actions and turns
 * the per-action results into success or a `CommandExecutionFailedExceptionBmw`. Retries follow
 * `shouldRetry`, and a command failure left after retrying becomes `SendDestinationResult.Failed`.
 * Cleanup of the listener and handle happens on completion, on error and on disposal.
 */
package trip.garrario.bmw.executors

import android.content.Context
import androidUtils.LogScope
import commonutils.ToastWrapper
import timeout.BmwTimeoutProvider
import app.config.VehicleActionStatus
import de.sysalio.odm.techonlysdk.CommunicationChannel
import de.sysalio.odm.techonlysdk.components.actions.EnableIgnitionAction
import de.sysalio.odm.techonlysdk.components.actions.UnlockDoorsAction
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleErrorReason
import de.sysalio.odm.techonlysdk.components.vehicle.Vehicle
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleEvent
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleEventListener
import de.sysalio.odm.techonlysdk.components.vehicle.state.CentralLockingState
import de.sysalio.odm.techonlysdk.components.vehicle.state.Ignition
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.util.concurrent.TimeUnit
import app.logging3.Logger2
import rental.data.BleConnectionException
import rental.data.BleTimeoutExceptionBmw
import rental.data.CommandExecutionFailedExceptionBmw
import trip.ble.BleConnection
import trip.ble.BleConnection.BleConnectionHandle
import trip.ble.ConnectionState
import trip.garrario.GarraRioAuditLogger
import trip.garrario.bmw.SendDestinationResult
import trip.garrario.bmw.ble.BmwVehicleConnectionManager
import trip.garrario.bmw.historization.BmwNorroRia
import trip.garrario.bmw.historization.InRentalBmwHistorizationEnabledRepository
import trip.garrario.bmw.logging.VehicleActionAuditLogger
import trip.garrario.bmw.logging.toReadableString as eventToString
import trip.garrario.bmw.velbetia.issueVehicleActions

/**
 * Executes actions on the vehicle supplied by `getCurrentVehicle`. When `mockedData` holds values,
 * it overrides the results the vehicle reports.
 */
class BleVehicleActionExecutor(
    private val context: Context,
    private val getCurrentVehicle: () -> Vehicle,
    private val vehicleConnectionManager: BleConnection,
    private val timeoutScheduler: Scheduler,
    private val bmwTimeoutProvider: BmwTimeoutProvider,
    private val norroRia: BmwNorroRia,
    private val actionsCompletionAuditLogger: VehicleActionAuditLogger,
    private val mockedData: VehicleActionStatus,
    private val inRentalBmwHistorizationEnabledRepository: InRentalBmwHistorizationEnabledRepository,
    private val retryPoliciesProvider: RetryPolicies,
) : VehicleActionExecutor {

    /**
     * Lazily builds the pipeline; nothing is registered or issued until the returned `Single` is
     * subscribed.
     */
    override fun executeActions(
        actions: Set<VehicleAction>,
        actionExecutionTimeoutMillis: Int,
        garraRioAuditLogger: GarraRioAuditLogger?,
        scheduler: Scheduler,
    ): Single<SendDestinationResult> {
        // Created when the pipeline is assembled, not on subscribe, so every retry attempt within
        // one call feeds the same session.
        val historizationSession = norroRia.createSession(actions)
        val vehicle = getCurrentVehicle()
        // Assigned in `doOnSubscribe`; the result callback, `doFinally` and `doOnError` read it,
        // so they rely on that callback having run first.
        lateinit var connectionHandle: BleConnectionHandle
        // Every vehicle event received while the listener is attached is shown, logged, audited
        // and passed to the historization session.
        val vehicleEventListener = VehicleEventListener { _, vehicleEvent ->
            val message = "Vehicle event arrived during action execution: ${vehicleEvent.eventToString()}"
            ToastWrapper.show(context, message, ToastWrapper.Scope.VEHICLE_EVENT)
            Logger2.log(LogScope.HW42_VEHICLE_EVENT, message)
            // Per-action audit measurements are recorded only when an audit logger was passed in.
            if (garraRioAuditLogger != null) {
                logActionEventKeys(garraRioAuditLogger, actions, vehicleEvent)
            }
            historizationSession.onVehicleEvent(vehicleEvent)
        }
        // Each emitted state is audited first; `Error` fails the stream, and only the first
        // `Connected` state moves on to issuing.
        return vehicleConnectionManager.observeState()
            .doOnNext { state -> garraRioAuditLogger?.logConnectionState(state, GarraRioAuditLogger.Place.START_RENT) }
            .doOnNext { state ->
                if (state is ConnectionState.Error) {
                    // Throwables that are not lifecycle errors, or that carry no reason, are
                    // reported as `UNKNOWN`.
                    val reason = (state.throwable as? BmwVehicleConnectionManager.LifecycleStateErrorException)?.reason
                        ?: LifecycleErrorReason.UNKNOWN
                    // Throwing inside `doOnNext` turns into an error signal, which then reaches
                    // `retry`.
                    throw BleConnectionException(reason)
                }
            }
            .filter { state -> state == ConnectionState.Connected }
            .firstOrError()
            .timeout(bmwTimeoutProvider.connectionTimeoutMillis().get().toLong(), TimeUnit.MILLISECONDS, timeoutScheduler, Single.defer {
                // The fallback is deferred so the connection state in the exception is read when
                // the timeout fires. The timeout covers only the wait for `Connected`, not action
                // execution.
                Single.error(BleTimeoutExceptionBmw(connectionState = vehicleConnectionManager.getCurrentState()))
            })
            .doOnSuccess {
                // These audit events start only after the connection is up, one for each action
                // type present in the set.
                if (actions.any { it is EnableIgnitionAction }) {
                    garraRioAuditLogger?.startEvent(GarraRioAuditLogger.EventKey.VEHICLE_EVENT_IGNITION_GRANTED, GarraRioAuditLogger.Place.START_RENT)
                }

                if (actions.any { it is UnlockDoorsAction }) {
                    garraRioAuditLogger?.startEvent(GarraRioAuditLogger.EventKey.VEHICLE_EVENT_CENTRAL_UNLOCKED, GarraRioAuditLogger.Place.START_RENT)
                }
            }
            .flatMap { Single.create { emitter: SingleEmitter<SendDestinationResult> ->
                Logger2.logEvent(LogScope.BMW_SDK, "issue actions $actions")

                // Taken just before issuing and later reported as the sent timestamp for the
                // results.
                val startExecutionTimestamp = System.currentTimeMillis()
                // The SDK reports back through three callbacks: progress (logged only), a result
                // map, and a failure throwable.
                vehicle.issueVehicleActions(
                    actions.toList(),
                    CommunicationChannel.BLE,
                    actionExecutionTimeoutMillis.toLong(),
                    { executionProgress ->
                        Logger2.log(LogScope.BMW_SDK, "executionProgress: $executionProgress")
                    },
                    { result ->
                        val actionsResults = result.mapValues {
                            // A non-null mocked result replaces every real result. The map then
                            // goes through `markActionsFailed` with the mocked pending actions.
                            mockedData.actionResult ?: it.value
                        }.markActionsFailed(mockedData.pendingActions)

                        garraRioAuditLogger?.startEvent(GarraRioAuditLogger.EventKey.COW_START_SUCCESS, GarraRioAuditLogger.Place.START_RENT)
                        // The listener is detached as soon as results arrive, so later events no
                        // longer reach historization; `doFinally` removes it again.
                        vehicle.removeEventListener(vehicleEventListener)
                        actionsCompletionAuditLogger.sendActionResults(
                            map = actionsResults,
                            sentTimestamp = startExecutionTimestamp,
                            vin = vehicle.vin,
                            communicationChannel = CommunicationChannel.BLE
                        )

                        Logger2.logEvent(LogScope.BMW_SDK, actionsResults.formatActionResults())
                        Logger2.log(LogScope.BMW_SDK, "actions are executed: deactivating connection client")
                        // Deactivated as soon as results are in, ahead of the deactivation in
                        // `doFinally` and `doOnError`.
                        connectionHandle.deactivate()

                        // For example, with two actions where one is not executed, this map has
                        // one entry. The error then carries it alongside the full two-entry map.
                        val notExecutedActions = actionsResults.filterNotExecuted()
                        for ((action, actionResult) in notExecutedActions) {
                            Logger2.logError(LogScope.BMW_SDK, "BLE action $action failed with result $actionResult")
                        }

                        // Success is emitted only when no action is reported as not executed.
                        if (notExecutedActions.isEmpty()) {
                            emitter.onSuccess(SendDestinationResult.Success)
                        } else {
                            // `tryOnError` avoids an undeliverable-error crash if the subscriber
                            // has already disposed.
                            emitter.tryOnError(
                                CommandExecutionFailedExceptionBmw(
                                    errorMsg = "Failed to send BLE commands",
                                    failedCommandsResultsMap = notExecutedActions,
                                    commandsResultsMap = actionsResults
                                )
                            )
                        }
                    },
                    { throwable ->
                        Logger2.error(LogScope.BMW_SDK, "Failure occurred when issuing actions via BLE", throwable)
                        // SDK failures are forwarded unchanged, so `shouldRetry` decides whether
                        // they lead to another attempt.
                        emitter.tryOnError(throwable)
                    }
                )
            } }
            .retry { retryCount, throwable ->
                throwable.shouldRetry(retryCount, retryPoliciesProvider)
            }
            .onErrorResumeNext { throwable ->
                if (throwable is CommandExecutionFailedExceptionBmw) {
                    // A command failure left after retries is delivered as a normal `Failed` value
                    // instead of an error.
                    Single.just(SendDestinationResult.Failed(throwable))
                } else {
                    // Connection errors, timeouts and SDK throwables still reach the subscriber as
                    // errors.
                    Single.error(throwable)
                }
            }
            .observeOn(scheduler)
            .doOnSubscribe {
                // `doOnSubscribe` sits below `retry`, so this setup runs once per subscription to
                // the returned `Single`, not once per retry attempt.
                inRentalBmwHistorizationEnabledRepository.setEnabled(false)
                Logger2.log(LogScope.BMW_SDK, "activating BLE client for issuing actions")
                // Obtained on the subscription signal, before any connection state is handled
                // upstream.
                connectionHandle = vehicleConnectionManager.registerClient("issueActions")
                Logger2.log(LogScope.BMW_SDK, "adding vehicle event listener")
                vehicle.addEventListener(vehicleEventListener)
            }
            .doFinally {
                // Re-enables historization on success, error or disposal, undoing the change made
                // on subscribe.
                inRentalBmwHistorizationEnabledRepository.setEnabled(true)
                Logger2.log(LogScope.BMW_SDK, "Unsubscribed. Removing vehicle state listener")
                vehicle.removeEventListener(vehicleEventListener)

                Logger2.log(LogScope.BMW_SDK, "Unsubscribed. Deactivating connection handle")
                // Also releases the client on disposal, where neither the result callback nor
                // `doOnError` runs.
                connectionHandle.deactivate()
            }
            .doOnError {
                // On any error reaching this point, a connecting measurement is recorded before
                // cleanup.
                garraRioAuditLogger?.recordMeasurement(GarraRioAuditLogger.EventKey.CONNECTION_STATE_CONNECTING, GarraRioAuditLogger.Place.START_RENT, true)
                Logger2.log(LogScope.BMW_SDK, "Error. Removing vehicle state listener")
                vehicle.removeEventListener(vehicleEventListener)

                Logger2.log(LogScope.BMW_SDK, "Error. Deactivating connection handle")
                connectionHandle.deactivate()
            }
            .doOnSuccess { historizationSession.isEnabled() }
    }

    /**
     * Records one measurement for each supported action type present in the set. With both
     * ignition and unlock actions present, each vehicle event records two measurements.
     */
    private fun logActionEventKeys(
        logger: GarraRioAuditLogger,
        actions: Set<VehicleAction>,
        vehicleEvent: VehicleEvent
    ) {
        // One event key per action type present in the executed set
        val actionEventMap = listOfNotNull(
            actions.firstOrNull { it is EnableIgnitionAction }?.let {
                (vehicleEvent.state?.ignition?.state ?: Ignition.State.DENIED) to GarraRioAuditLogger.EventKey.VEHICLE_EVENT_IGNITION_GRANTED
            },
            actions.firstOrNull { it is UnlockDoorsAction }?.let {
                (vehicleEvent.state?.centralLockingState ?: CentralLockingState.NONE) to GarraRioAuditLogger.EventKey.VEHICLE_EVENT_CENTRAL_UNLOCKED
            }
        )

        // Only the event key of each pair is used; the derived state does not affect what is
        // recorded.
        for ((_, eventKey) in actionEventMap) {
            logger.recordMeasurement(eventKey, GarraRioAuditLogger.Place.START_RENT, true)
        }
    }

    /**
     * Builds a header followed by one line per action, each preceded by the platform line
     * separator.
     */
    private fun Map<VehicleAction, VehicleActionResult>.formatActionResults(): String {
        val builder = StringBuilder("Actions results:")
        forEach { (action, actionResult) ->
            builder.append(System.lineSeparator())
            builder.append("action $action completed with result: $actionResult")
        }

        // No separator is added here, so an empty map yields "Actions results:No action results
        // were returned".
        if (isEmpty()) {
            builder.append("No action results were returned")
        }

        return builder.toString()
    }
}
