/*
 * Runs BMW SDK vehicle actions and turns the outcome into a single ExecutionResult; the one public
 * command, unlockEngine, enables ignition. A command first fetches the SDK once and fulfils
 * permission preconditions, and a precondition failure becomes an Error result instead of an error
 * signal. On success the actions are submitted to the shared command queue. The token's states are
 * then watched until a terminal one arrives, and each result triggers an audit report before the
 * first result is emitted.
 */
package trip.garrario.bmw

import android.content.Context
import androidUtils.LogScope
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import de.sysalio.odm.techonlysdk.components.actions.EnableIgnitionAction
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction
import feature.rental.sdk.R
import java.util.concurrent.TimeUnit
import app.logging3.Logger2
import app.vehicle.OfflineRentedVehicleRepository
import rx.extensions.toMaybeValue
import rx.observers.subscribeStrictly
import timeout.BmwTimeoutProvider
import trip.bmw.BmwPermissionPreconditionInteractor
import trip.bmw.BmwSdkRepository
import trip.ble.BleVehicleAuditor
import trip.garrario.bmw.service.BmwSdkCommandsQueue
import trip.garrario.bmw.service.BmwSdkToken
import trip.garrario.bmw.service.VehicleRequestFactory
import vehicle.HardwareVersion

@javax.inject.Singleton
class BmwSdkClient(
    private val context: Context,
    private val executionConfigFactory: VehicleRequestFactory,
    private val bmwSdkRepository: BmwSdkRepository,
    private val rentedVehicleRepository: OfflineRentedVehicleRepository,
    private val bleActionAuditSender: BleVehicleAuditor,
    private val bmwSdkCommandsQueue: BmwSdkCommandsQueue,
    private val bmwTimeoutProvider: BmwTimeoutProvider,
    private val bmwPermissionPreconditionInteractor: BmwPermissionPreconditionInteractor,
) {
    /**
     * Carries either the SDK ready for use or the precondition failure, so the next step can
     * branch on it without the stream erroring.
     */
    private sealed interface PrerequisitesResult {
        data class Success(val sdk: GarraRioBmwExecutor) : PrerequisitesResult

        data class Failure(val throwable: Throwable) : PrerequisitesResult
    }

    /**
     * Outcome of one command: Completed on queue success, or Error with the cause, so precondition
     * and queue failures reach callers as values.
     */
    sealed class ExecutionResult {
        object Completed : ExecutionResult()

        data class Error(val throwable: Throwable) : ExecutionResult()
    }

    private fun executeWithPrerequisites(
        auditId: String,
        auditMessage: String,
        actionName: String,
        actions: Set<VehicleAction>,
        errorMessage: String
    ): Single<ExecutionResult> {
        // The SDK is obtained before the preconditions run. Precondition errors, including
        // exceeding the limit of 15 seconds, are folded into Failure, while an error from
        // getSdkOnce itself passes on unchanged.
        return bmwSdkRepository.getSdkOnce()
            .flatMap { bmwSdk ->
                bmwPermissionPreconditionInteractor
                    .fulfillPreconditions(15L, timeoutUnit)
                    .andThen(Single.just(bmwSdk))
                    .map<PrerequisitesResult>(PrerequisitesResult::Success)
                    .onErrorReturn(PrerequisitesResult::Failure)
            }.flatMap { prerequisitesResult ->
                when (prerequisitesResult) {
                    is PrerequisitesResult.Failure -> Single.just<ExecutionResult>(
                        ExecutionResult.Error(prerequisitesResult.throwable)
                    )
                    is PrerequisitesResult.Success -> executeActions(
                        bmwSdk = prerequisitesResult.sdk,
                        auditId = auditId,
                        auditMessage = auditMessage,
                        actionName = actionName,
                        actions = actions,
                        errorMessage = errorMessage
                    )
                }
            }
    }

    /**
     * Submits the actions to the command queue and resolves to the first terminal state of that
     * submission, after triggering its audit.
     */
    private fun executeActions(
        bmwSdk: GarraRioBmwExecutor,
        auditId: String,
        auditMessage: String,
        actionName: String,
        actions: Set<VehicleAction>,
        errorMessage: String
    ): Single<ExecutionResult> {

        // The timeout is read from the provider at submission time, so each command uses the
        // current value; the returned token identifies this request when observing the queue.
        val commandExecutionToken: BmwSdkToken = bmwSdkCommandsQueue.submit(
            executionConfigFactory.createActionRequest(
                actions = actions,
                actionsExecutionTimeoutMillis = bmwTimeoutProvider.timeout.get(),
                errorMessage = errorMessage,
            )
        )

        // A state other than InProgress, Failed or Success reaches the else branch. Its exception
        // is caught by onErrorReturn below and so ends as an Error result, as does any error from
        // observing the token.
        val observable = bmwSdkCommandsQueue.observeToken(commandExecutionToken)
            .map { queueResult ->
                Logger2.debug(LogScope.BMW_SDK_CLIENT, "$actionName executionState ${queueResult.state}")
                queueResult.state
            }
            // Only terminal states are turned into a result
            .filter({ it !is SendDestinationResult.InProgress })
            .map { executionState ->
                when (executionState) {
                    is SendDestinationResult.Failed ->
                        ExecutionResult.Error(executionState.exception)
                    is SendDestinationResult.Success ->
                        ExecutionResult.Completed
                    else -> throw IllegalArgumentException(
                        "filter did not filter out BmwSdkActionsExecutionState.Executing"
                    )
                }
            }
            .onErrorReturn(ExecutionResult::Error)

        // firstOrError keeps only the first terminal result and stops observing; if the stream
        // completes with no result, the Single fails with NoSuchElementException.
        return observable.sendAuditOnResultOrError(
            auditId = auditId,
            vin = bmwSdk.vehicleId,
            auditMessage = auditMessage
        ).firstOrError()
    }

    private fun Observable<ExecutionResult>.sendAuditOnResultOrError(
        auditId: String, vin: String, auditMessage: String
    ): Observable<ExecutionResult> {
        // The rented-vehicle lookup and report run in their own subscription, so the result is
        // passed downstream without waiting for them.
        return doOnNext { result ->
            // Audit only when the rented vehicle is the one the command was sent to
            rentedVehicleRepository.observe()
                .firstOrError()
                .toMaybeValue()
                .filter { it.vin == vin }
                .subscribeStrictly {
                    // Completed yields null here, while an Error passes its throwable to the
                    // report.
                    val error = (result as? ExecutionResult.Error)?.throwable
                    bleActionAuditSender.reportAudit(
                        hardwareVersion = HardwareVersion.HW42,
                        identifier = auditId,
                        message = auditMessage,
                        vin = vin,
                        buildSeries = it.buildSeries?.buildSeriesId,
                        locationId = it.locationId,
                        error = error
                    )
                }
        }
    }

    /**
     * Enables ignition using the engine-unlock error string and the unlock_engine audit
     * identifier.
     */
    fun unlockEngine(): Single<ExecutionResult> {
        return executeWithPrerequisites(
            auditId = "unlock_engine",
            auditMessage = "unlock engine",
            actionName = "unlockEngine",
            actions = defaultActions(),
            errorMessage = context.getString(R.string.vehicle_command_error_engine_unlock)
        )
    }

    private fun defaultActions(): Set<VehicleAction> = setOf(EnableIgnitionAction.get())

    companion object {
        // Unit for the 15-second precondition timeout.
        private val timeoutUnit = TimeUnit.SECONDS
    }
}
