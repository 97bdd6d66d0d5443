/*
 * Runs sets of vehicle commands through the BMW SDK and turns their progress into a stream of
 * states, each paired with the config's error title and message. Vehicle configs first revoke any
 * current permission and process the new token, then run the actions, and every failure is
 * reported. Config groups run over BLE and retry once over HTTP when the failed-attempt handler
 * says too many BLE failures have happened. The handler's counter is shared across calls: a
 * success resets it.
 */
package trip.garrario.bmw.service

import androidUtils.LogScope

import cow.communication.events.fromServer.CommunicationChannel

import de.sysalio.odm.techonlysdk.components.actions.FoldMirrorAction
import de.sysalio.odm.techonlysdk.components.actions.UnfoldMirrorAction
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

import javax.inject.Singleton

import rental.data.CommandExecutionFailedExceptionBmw
import rental.data.PermissionTokenMissing
import rental.data.RevokePermissionExceptionBmw

import rx.extensions.andThenItem

import trip.bmw.BmwSdkRepository
import trip.garrario.GarraRioAuditLogger
import trip.garrario.bmw.BmwPermissionController
import trip.garrario.bmw.SendDestinationResult
import trip.garrario.bmw.GarraRioBmwExecutor
import trip.garrario.bmw.GarraRioFailureReporter
import trip.garrario.bmw.preparation.preprocess.TokenPreprocessedStatusRepository
import trip.garrario.diagnostics.nopokerror.NoPokAndTokenErrorOccurred
import trip.garrario.diagnostics.nopokerror.PokRevokeStarted
import trip.garrario.diagnostics.nopokerror.TokenProcessingStarted
import trip.garrario.diagnostics.nopokerror.describeFailure

import vehicle.HardwareVersion

import permission2.BmwSdkPermissionSchedulingProvider
import event.log.TracingDataJournal

import app.logging3.Logger2

/**
 * Stateless apart from injected collaborators; the BLE failure count lives in
 * failedBleAttemptHandler, not here.
 */
@Singleton
class BmwSdkConfigExecutor(
    private val bmwSdkPermissionInteractor: BmwPermissionController,
    private val bmwSdkRepository: BmwSdkRepository,
    private val tokenPreprocessedStatusRepository: TokenPreprocessedStatusRepository,
    private val permissionSchedulingProvider: BmwSdkPermissionSchedulingProvider,
    private val garraRioAuditLogger: GarraRioAuditLogger,
    private val bmwGarraRioFailedExecutor: GarraRioFailureReporter,
    private val tracingDataJournal: TracingDataJournal,
    private val failedBleAttemptHandler: FailedBleAttemptHandler,
    private val newThreadScheduler: Scheduler
) {

    fun execute(config: SdkCommandConfig): Observable<ExecutionStateWithErrorMessages> {
        // Any other config type throws here, when execute is called, rather than through the
        // returned Observable.
        val result: Observable<SendDestinationResult> = when (config) {
            is SdkCommandConfig.VehicleConfig -> executeWithPermissionConfig(config)
                .doOnNext { result ->
                    if (result is SendDestinationResult.Failed) {
                        // Both an emitted Failed state and a stream error record the same
                        // COW_START_FAILURE measurement.
                        reportCowStartFailure()
                    }
                }
                .doOnError { reportCowStartFailure() }

            is SdkCommandConfig.ConfigGroup -> executeWithBleFallback(config)
            else -> throw IllegalArgumentException("Unknown command config $config")
        }

        // Stream errors become one Failed state, and takeUntil passes the first state that is not
        // InProgress and then completes. For example, InProgress, InProgress, Success yields those
        // three items and ends.
        return result
            .map { ExecutionStateWithErrorMessages(it, config.errorTitle, config.errorMessage) }
            .distinctUntilChanged()
            .onErrorReturn { ExecutionStateWithErrorMessages(SendDestinationResult.Failed(it), config.errorTitle, config.errorMessage) }
            .takeUntil { state -> state.state !is SendDestinationResult.InProgress }
    }

    /**
     * The permission Completable must finish before the actions run, so a missing token or a
     * failed revoke turns into a Failed state through onErrorReturn and never reaches the SDK
     * actions.
     */
    private fun executeWithPermissionConfig(config: SdkCommandConfig.VehicleConfig): Observable<SendDestinationResult> = bmwSdkRepository.getSdkOnce().flatMapObservable { bmwSdk ->
        revokeAndProcessPermission(bmwSdk, config)
            .observeOn(newThreadScheduler)
            .andThen(bmwSdk.executeActions(
                actions = config.actions,
                garraRioAuditLogger = garraRioAuditLogger,
                actionExecutionTimeoutMillis = config.timeoutMillis,
                communicationChannel = config.communicationChannel.toVelbeTiaChannel()
            ))
            .onErrorReturn { SendDestinationResult.Failed(it) }
            .flatMap { state ->
                if (state is SendDestinationResult.Failed && state.exception is RevokePermissionExceptionBmw) {
                    // Revoke failures and other failures take the same path: the rental failure is
                    // reported, then the original exception is re-emitted as Failed.
                    executeGarraRioFailure(config.hardwareVersion, state.exception).andThenItem(SendDestinationResult.Failed(state.exception))
                } else if (state is SendDestinationResult.Failed) {
                    executeGarraRioFailure(config.hardwareVersion, state.exception).andThenItem(SendDestinationResult.Failed(state.exception))
                } else {
                    // Non-failure states such as InProgress and Success pass through unchanged.
                    Observable.just(state)
                }
            }
    }

    /**
     * Signals that the actions should be retried over HTTP after too many BLE failures.
     */
    private object FallbackToHttp : RuntimeException()

    /**
     * The mirror rule applies only to the BLE stream; results from the HTTP retry are passed on
     * without normalization.
     */
    private fun executeWithBleFallback(config: SdkCommandConfig.ConfigGroup): Observable<SendDestinationResult> = bmwSdkRepository.getSdkOnce().flatMapObservable { bmwSdk ->
        executeActions(bmwSdk, config.actions, CommunicationChannel.BLE, config.timeoutMillis)
            .map { state -> normalizeMirrorFailure(state) }
            .onErrorResumeNext { throwable ->
                if (throwable == FallbackToHttp) {
                    // Over HTTP, failures are never counted, so this second attempt cannot trigger
                    // a further fallback.
                    executeActions(bmwSdk, config.actions, CommunicationChannel.HTTP, config.timeoutMillis)
                } else {
                    Observable.error(throwable)
                }
            }
    }

    /**
     * onErrorReturn sits before doOnNext, so the FallbackToHttp thrown below is not turned into a
     * Failed state. It leaves as a stream error for executeWithBleFallback to catch, and the
     * failed item that triggered it is not emitted.
     */
    private fun executeActions(
        bmwSdk: GarraRioBmwExecutor, actions: Set<VehicleAction>, channel: CommunicationChannel,
        actionsExecutionTimeoutMillis: Int
    ): Observable<SendDestinationResult> =
        bmwSdk.executeActions(
            actions = actions,
            actionExecutionTimeoutMillis = actionsExecutionTimeoutMillis,
            communicationChannel = channel.toVelbeTiaChannel()
        )
            .flatMapSingle(revokeOnErrorInRentalIfNeeded(bmwSdk))
            .onErrorReturn { SendDestinationResult.Failed(it) }
            .doOnNext { result ->
                when {
                    // Only the Success value resets the count; InProgress leaves it untouched.
                    result == SendDestinationResult.Success -> {
                        failedBleAttemptHandler.resetFailedAttempts()
                    }

                    result is SendDestinationResult.Failed && channel == CommunicationChannel.BLE -> {
                        // HTTP failures are not recorded at all.
                        if (failedBleAttemptHandler.recordFailure(result.exception)) {
                            Logger2.warning(LogScope.BMW_SDK_CLIENT, "Too many BLE failures - performing fallback to HTTP")
                            throw FallbackToHttp
                        }
                    }
                }
            }

    /**
     * The trailing false is passed as-is to the measurement.
     */
    private fun reportCowStartFailure() {
        garraRioAuditLogger.recordMeasurement(GarraRioAuditLogger.EventKey.COW_START_FAILURE, GarraRioAuditLogger.Place.START_RENT, false)
    }

    /**
     * A failure whose only failed command is a mirror fold/unfold action is treated as success.
     */
    private fun normalizeMirrorFailure(currentState: SendDestinationResult): SendDestinationResult {
        // Example: {FoldMirrorAction → any result} becomes Success; {FoldMirrorAction, another
        // action} has size 2 and stays Failed.
        if (currentState is SendDestinationResult.Failed) {
            val exception = currentState.exception
            if (exception is CommandExecutionFailedExceptionBmw) {
                val map = exception.failedCommandsResultsMap
                // With exactly one entry, the loop finds at most one action, so mirrorsFailed is
                // non-empty only when that single failed command is a fold or unfold.
                if(map.size == 1){
                    val mirrorsFailed = mutableMapOf<VehicleAction, VehicleActionResult>()
                    for ((action, result) in map) {
                        if(action is FoldMirrorAction || action is UnfoldMirrorAction){
                            mirrorsFailed[action] = result
                        }
                    }
                    if(mirrorsFailed.isNotEmpty()){
                        return SendDestinationResult.Success
                    }
                }
            }
        }
        return currentState
    }

    private fun revokeAndProcessPermission(bmwSdk: GarraRioBmwExecutor, config: SdkCommandConfig.VehicleConfig): Completable {
        // defer postpones the synchronous checks, logging and journal reads in
        // resolvePermissionFlow until subscription, and runs them on the permission scheduler.
        return Completable.defer {
            resolvePermissionFlow(bmwSdk, config)
        }.subscribeOn(permissionSchedulingProvider.scheduler)
    }

    private fun resolvePermissionFlow(bmwSdk: GarraRioBmwExecutor, config: SdkCommandConfig.VehicleConfig): Completable {
        val isTokenValid = bmwSdk.isVehicleConnected()
        val isTokenPreprocessed = tokenPreprocessedStatusRepository.isPreprocessed(config.vin)
        // Both flags must be true to skip; if either is false, the code goes on to the token path.
        val badTokenPreprocessing = isTokenPreprocessed && isTokenValid

        if (badTokenPreprocessing) {
            Logger2.verbose(
                LogScope.BMW_SDK_SERVICE,
                "Skipping revocation/processing for vin ${config.vin} - already preprocessed"
            )

            return Completable.complete()
        }

        // A null token means there is no token to process, which ends in PermissionTokenMissing
        // rather than a revoke.
        val token = config.token
        // Both revoke outcome events are started before the revoke, and recordMeasurement later
        // closes whichever applies.
        if (token != null) {
            garraRioAuditLogger.startEvent(
                GarraRioAuditLogger.EventKey.PERMISSION_REVOKED_SUCCESS,
                GarraRioAuditLogger.Place.START_RENT
            )

            garraRioAuditLogger.startEvent(
                GarraRioAuditLogger.EventKey.PERMISSION_REVOKED_FAILURE,
                GarraRioAuditLogger.Place.START_RENT
            )

            // The first doOnError sees only revoke errors. The outer doOnComplete and doOnError
            // cover the whole chain, so a revoke error records both PERMISSION_REVOKED_FAILURE and
            // PERMISSION_TOKEN_PROCESSED_FAILURE.
            return bmwSdkPermissionInteractor.revokePermission(bmwSdk)
                .doOnSubscribe { tracingDataJournal.record(PokRevokeStarted(PokRevokeStarted.Reason.NORMAL_START))}
                .doOnComplete{ logPermissionRevokedSuccess() }
                .doOnError { garraRioAuditLogger.recordMeasurement(GarraRioAuditLogger.EventKey.PERMISSION_REVOKED_FAILURE, GarraRioAuditLogger.Place.START_RENT, true) }
                .andThen(bmwSdkPermissionInteractor.processPermissionToken(bmwSdk, token)
                    .doOnSubscribe { tracingDataJournal.record(TokenProcessingStarted(TokenProcessingStarted.Reason.NORMAL_START))}
                )
                .doOnComplete{ logTokenProcessedSuccess() }
                .doOnError { garraRioAuditLogger.recordMeasurement(GarraRioAuditLogger.EventKey.PERMISSION_TOKEN_PROCESSED_FAILURE, GarraRioAuditLogger.Place.START_RENT, true) }
        } else {
            // The new entry is recorded before the journal is read, so it is included in the
            // reason and in the logged entries.
            tracingDataJournal.record(NoPokAndTokenErrorOccurred(bmwSdk.getPermissionValidity()))
            val tracingJournal = tracingDataJournal.entries
            // describeFailure works on the events alone; if it returns null, the reason becomes
            // "unknown".
            val reason: String = describeFailure(tracingJournal.map { it.event }) ?: "unknown"
            Logger2.error(
                LogScope.BMW_SDK_SERVICE,
                "Preprocessing not ready and no token arrived from server: isTokenValid=$isTokenValid, isTokenPreprocessed=$isTokenPreprocessed, reason=$reason, tracingJournal = ${tracingJournal.joinToString(",\n")}"
            )
            garraRioAuditLogger.logTracingEvents(tracingJournal)

            // The returned error carries both flags and the reason; executeWithPermissionConfig
            // turns it into a Failed state and reports it.
            return Completable.error(
                PermissionTokenMissing(
                    permissionValid = isTokenValid,
                    preprocessedFlag = isTokenPreprocessed,
                    reason = reason
                )
            )
        }
    }

    /**
     * Runs only after a successful revoke. It closes the revoke event and opens both
     * token-processing events before processPermissionToken is subscribed.
     */
    private fun logPermissionRevokedSuccess() {
        garraRioAuditLogger.recordMeasurement(
            GarraRioAuditLogger.EventKey.PERMISSION_REVOKED_SUCCESS,
            GarraRioAuditLogger.Place.START_RENT,
            true
        )

        garraRioAuditLogger.startEvent(
            GarraRioAuditLogger.EventKey.PERMISSION_TOKEN_PROCESSED_SUCCESS,
            GarraRioAuditLogger.Place.START_RENT
        )

        garraRioAuditLogger.startEvent(
            GarraRioAuditLogger.EventKey.PERMISSION_TOKEN_PROCESSED_FAILURE,
            GarraRioAuditLogger.Place.START_RENT
        )
    }

    /**
     * Runs only when both revoke and token processing have completed.
     */
    private fun logTokenProcessedSuccess() {
        garraRioAuditLogger.recordMeasurement(
            GarraRioAuditLogger.EventKey.PERMISSION_TOKEN_PROCESSED_SUCCESS,
            GarraRioAuditLogger.Place.START_RENT,
            true
        )
    }

    /**
     * Returns a mapper for flatMapSingle. Each result is wrapped in a Single, and some failures
     * trigger a revoke first.
     */
    private fun revokeOnErrorInRentalIfNeeded(
        bmwSdk: GarraRioBmwExecutor
    ): (SendDestinationResult) -> Single<SendDestinationResult> {
        return { result ->
            Single.just(result).let { currentResult ->
                if (result is SendDestinationResult.Failed) {
                    // Failures with any other exception type give null here and fall through to
                    // the plain result.
                    val bmwException = result.exception as? CommandExecutionFailedExceptionBmw

                    val fallback = bmwException
                        ?.failedCommandsResultsMap
                        ?.let { map ->
                            map.values.any {
                                // Example: {LockAction → PERMISSION_DENIED} matches, so the revoke
                                // runs; a map holding only other results gives false, and takeIf
                                // turns that into null.
                                it == VehicleActionResult.PERMISSION_INVALIDATED ||
                                        it == VehicleActionResult.PERMISSION_DENIED ||
                                        it == VehicleActionResult.OUTSIDE_VALIDITY_TIME_FRAME
                            }
                        }
                        ?.takeIf { it }
                        ?.let {
                            // onErrorComplete swallows revoke errors, so the original failed
                            // result is still emitted whether or not the revoke succeeds.
                            bmwSdkPermissionInteractor.revokePermission(bmwSdk)
                                .onErrorComplete()
                                .andThen(currentResult)
                        }

                    // When no revoke is needed, the result is emitted as it came.
                    fallback ?: currentResult
                } else {
                    currentResult
                }
            }
        }
    }

    /**
     * Delegates to the failure reporter with the vehicle's hardware version; its errors flow on
     * into the caller's stream.
     */
    private fun executeGarraRioFailure(hardwareVersion: HardwareVersion, throwable: Throwable): Completable {
        return bmwGarraRioFailedExecutor.reportRentalFailure(throwable, hardwareVersion)
    }
}
