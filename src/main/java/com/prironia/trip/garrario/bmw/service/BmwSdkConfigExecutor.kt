/*
 * Turns a BmwSdkConfig into a stream of ConfigExecutionState values by running its vehicle actions
 * on the BmwSdk that bmwSdkRepository.whenSdkReady() provides. A ForNewVehicle config first
 * prepares permissions: it revokes the current permission and processes the server token, unless
 * the SDK reports a valid token and the vin is already marked preprocessed. It then executes the
 * actions, and any failure is handed to bmwGarraRioFailedExecutor. A ForRunningRental config runs
 * the actions over BLE, and when failedBleAttemptHandler reports too many BLE failures, the
 * private FallbackToHttp exception reroutes the same actions over HTTP. Each result is tagged with
 * the config's ids, and thrown errors are wrapped by failureState.
 */
package com.prironia.trip.garrario.bmw.service

import sysalio.velbetia.sdk.bmwsdk.BmwSdk
import sysalio.velbetia.sdk.bmwsdk.BmwSdkActionResult
import sysalio.velbetia.sdk.bmwsdk.BmwSdkPermissionInteractor
import sysalio.velbetia.sdk.bmwsdk.BmwGarraRioFailedExecutor
import sysalio.velbetia.sdk.config.BmwSdkConfig
import sysalio.velbetia.sdk.config.ConfigExecutionState
import sysalio.velbetia.sdk.config.toFallbackCommunicationChannel
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.preprocessing.TokenPreprocessedStatusRepository
import sysalio.velbetia.sdk.reason.missingTokenReason
import sysalio.velbetia.sdk.repository.BmwSdkRepository
import sysalio.velbetia.sdk.rx.andThenJust
import sysalio.velbetia.sdk.scheduling.PermissionSchedulingProvider
import sysalio.velbetia.sdk.tracing.TracingDataJournal

import com.prironia.cow.communication.events.fromServer.CommunicationChannel
import com.prironia.rental.data.CommandExecutionFailedExceptionBmw
import com.prironia.rental.data.PermissionTokenMissing
import com.prironia.rental.data.RevokePermissionExceptionBmw
import com.prironia.trip.garrario.GarraRioAuditLogger
import com.prironia.trip.garrario.GarraRioAuditLogger.EventKey
import com.prironia.trip.garrario.GarraRioAuditLogger.Place
import com.prironia.trip.garrario.diagnostics.nopokerror.NoPokAndTokenErrorOccurred
import com.prironia.trip.garrario.diagnostics.nopokerror.PokRevokeStarted
import com.prironia.trip.garrario.diagnostics.nopokerror.TokenProcessingStarted
import com.prironia.utils.LogScope
import com.prironia.vehicle.HardwareVersion

import de.sysalio.odm.techonlysdk.components.actions.FoldMirrorAction
import de.sysalio.odm.techonlysdk.components.actions.UnfoldMirrorAction
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleActionResult

/**
 * The class keeps no mutable fields of its own; the BLE failure count is read and reset only
 * through failedBleAttemptHandler, and newThreadScheduler is used only in the new-vehicle action
 * step.
 */
internal class BmwSdkConfigExecutor(
    private val bmwSdkPermissionInteractor: BmwSdkPermissionInteractor,
    private val bmwSdkRepository: BmwSdkRepository,
    private val tokenPreprocessedStatusRepository: TokenPreprocessedStatusRepository,
    private val permissionSchedulingProvider: PermissionSchedulingProvider,

    private val garraRioAuditLogger: GarraRioAuditLogger,
    private val bmwGarraRioFailedExecutor: BmwGarraRioFailedExecutor,
    private val tracingDataJournal: TracingDataJournal,
    private val failedBleAttemptHandler: FailedBleAttemptHandler,
    private val newThreadScheduler: u
) {

    /**
     * Both branches produce BmwSdkActionResult values. onFirstResult and onResultError are
     * attached only to the ForNewVehicle branch, so the COW_START_FAILURE audit event is never
     * written for running rentals.
     */
    fun execute(config: BmwSdkConfig): sysalio.velbetia.sdk.i40.n<ConfigExecutionState> {
        return when (config) {
            is BmwSdkConfig.ForNewVehicle -> permissionForNewVehicle(config)
                .V { onFirstResult(it) }
                .T { onResultError(it) }

            is BmwSdkConfig.ForRunningRental -> permissionForRunningRental(config)
        }.E0 {
            // Every result keeps the vehicleId and requestId of the config that produced it.
            it.toStateWithConfig(config)
        }
            .L()
            .S0 { failureState(config, it) }
            .w1 { isNotAborted(it) }
    }

    /**
     * Only a Failure result records the start failure; Success and Executing results pass without
     * any audit entry.
     */
    private fun onFirstResult(result: BmwSdkActionResult) {
        if (result is BmwSdkActionResult.Failure) {
            logStartFailure()
        }
    }

    /**
     * The throwable itself is not logged; any error here is recorded as the same START_RENT
     * failure that onFirstResult writes.
     */
    private fun onResultError(throwable: Throwable) {
        logStartFailure()
    }

    private fun BmwSdkActionResult.toStateWithConfig(config: BmwSdkConfig): ConfigExecutionState {
        return ConfigExecutionState(this, config.vehicleId, config.requestId)
    }

    /**
     * Gives a thrown error the same shape as a normal result: a Failure carrying the config's
     * vehicleId and requestId.
     */
    private fun failureState(config: BmwSdkConfig, throwable: Throwable): ConfigExecutionState {
        return BmwSdkActionResult.Failure(throwable).toStateWithConfig(config)
    }

    /**
     * False only for Executing, so only finished results such as Success or Failure satisfy this
     * predicate.
     */
    private fun isNotAborted(state: ConfigExecutionState): Boolean = state.state !is BmwSdkActionResult.Executing

    private fun permissionForNewVehicle(
        forNewVehicle: BmwSdkConfig.ForNewVehicle
    ): sysalio.velbetia.sdk.i40.n<BmwSdkActionResult> {
        // bmwSdk.executeActions(...) is an argument expression, so it is called while this lambda
        // builds the chain, not from inside preprocessToken; only this branch passes the audit
        // logger to executeActions.
        return bmwSdkRepository.whenSdkReady()
            .y { bmwSdk ->
                preprocessToken(bmwSdk, forNewVehicle)
                    .C(newThreadScheduler)
                    .h(
                        bmwSdk.executeActions(
                            configs = forNewVehicle.actions,
                            garraRioAuditLogger = garraRioAuditLogger,
                            mode = forNewVehicle.mode,
                            channel = forNewVehicle.communicationChannel.toFallbackCommunicationChannel()
                        )
                    )
                    .S0 { BmwSdkActionResult.Failure(it) }
                    .o1 {
                        // A Failure goes through errorFor with the vehicle's hardware version, and
                        // then andThenJust carries a new Failure holding the same error.
                        if (it is BmwSdkActionResult.Failure) {
                            val exception = it.error
                            if (exception is RevokePermissionExceptionBmw) {
                                errorFor(
                                    version = forNewVehicle.hardwareVersion,
                                    throwable = it.error
                                ).andThenJust(BmwSdkActionResult.Failure(it.error))
                            } else {
                                errorFor(forNewVehicle.hardwareVersion, it.error)
                                    .andThenJust(BmwSdkActionResult.Failure(it.error))
                            }
                        } else {
                            // Success and Executing results are never sent to errorFor.
                            n.B0(it)
                        }
                    }
            }
    }

    private fun permissionForRunningRental(
        forRunningRental: BmwSdkConfig.ForRunningRental
    ): sysalio.velbetia.sdk.i40.n<BmwSdkActionResult> {
        // Unlike the new-vehicle path, there is no token preprocessing and no audit logger; only
        // the config's actions and mode are used.
        return bmwSdkRepository.whenSdkReady()
            .y { it.runRentalFor(forRunningRental) }
    }

    private fun BmwSdk.runRentalFor(
        forRunningRental: BmwSdkConfig.ForRunningRental
    ): sysalio.velbetia.sdk.i40.r<BmwSdkActionResult> {
        // The first attempt always uses BLE. A failure whose only failed command is a mirror
        // action is turned into Success by filterMirrorFailures.
        return executeActionsOverChannel(
            bmwSdk = this,
            configs = forRunningRental.actions,
            channel = CommunicationChannel.BLE,
            mode = forRunningRental.mode
        ).E0 { it.filterMirrorFailures() }
            .Q0 { throwable ->
                if (throwable == FallbackToHttp) {
                    // Only the FallbackToHttp object, matched by equality, leads to a second run
                    // over HTTP with the same actions and mode; this HTTP branch does not call
                    // filterMirrorFailures.
                    executeActionsOverChannel(
                        bmwSdk = this,
                        configs = forRunningRental.actions,
                        channel = CommunicationChannel.HTTP,
                        mode = forRunningRental.mode
                    )
                } else {
                    // Any other throwable is handed to n.c0 instead of being retried.
                    n.c0(throwable)
                }
            }
    }

    private fun executeActionsOverChannel(
        bmwSdk: BmwSdk,
        configs: Set<VehicleAction>,
        channel: CommunicationChannel,
        mode: Int
    ): sysalio.velbetia.sdk.i40.n<BmwSdkActionResult> {
        // For each attempt, a result may first trigger a permission revoke, thrown errors become a
        // Failure, and the lambda below then updates the BLE failure bookkeeping.
        return bmwSdk
            .executeActions(
                configs = configs,
                mode = mode,
                channel = channel.toFallbackCommunicationChannel()
            )
            .s1 { revokeOnErrorInRentalIfNeeded(bmwSdk = bmwSdk).invoke(it) }
            .S0 { BmwSdkActionResult.Failure(it) }
            .V { result ->
                if (result is BmwSdkActionResult.Success) {
                    // A success on either channel resets the BLE failure count.
                    failedBleAttemptHandler.resetFailedAttempts()
                }
                // Because && short-circuits, recordFailure is called only for BLE failures, so
                // HTTP failures never touch the count. If recordFailure returns true,
                // FallbackToHttp is thrown; if it returns false, the Failure goes on unchanged.
                if (result is BmwSdkActionResult.Failure &&
                    channel == CommunicationChannel.BLE &&
                    failedBleAttemptHandler.recordFailure(result.error)
                ) {
                    Logger.warn(
                        scope = LogScope.BMW_SDK_CLIENT,
                        message = "Too many BLE failures - performing fallback to HTTP"
                    )
                    // The shared object carries no message or cause; runRentalFor recognises it by
                    // equality.
                    throw FallbackToHttp
                }
            }
    }

    private fun logStartFailure() {
        garraRioAuditLogger.recordEventEnd(
            key = GarraRioAuditLogger.EventKey.COW_START_FAILURE,
            place = GarraRioAuditLogger.Place.START_RENT,
            success = false
        )
    }

    // A failure whose only failed command is a mirror action is treated as success.
    private fun BmwSdkActionResult.filterMirrorFailures(): BmwSdkActionResult {
        // For example, a failedCommandsResultsMap with a single FoldMirrorAction entry becomes
        // Success. A map with two entries stays a Failure, even when both are mirror actions,
        // because the size must be exactly one.
        return if (this is BmwSdkActionResult.Failure &&
            this.error is CommandExecutionFailedExceptionBmw &&
            (
                this.error as
                        CommandExecutionFailedExceptionBmw
                ).failedCommandsResultsMap.size == 1
        ) {
            // With exactly one entry, the filtered map is either empty or holds that one mirror
            // action, so isNotEmpty means the only failed command was a mirror.
            val failedMirrors = (this.error as
                    CommandExecutionFailedExceptionBmw).failedCommandsResultsMap.filterKeys {
                it is FoldMirrorAction || it is UnfoldMirrorAction
            }
            if (failedMirrors.isNotEmpty()) {
                BmwSdkActionResult.Success
            } else {
                this
            }
        } else {
            this
        }
    }

    private fun preprocessToken(
        bmwSdk: BmwSdk,
        forNewVehicle: BmwSdkConfig.ForNewVehicle
    ): sysalio.velbetia.sdk.i40.a {
        return sysalio.velbetia.sdk.i40.a.n {
            // Skipping needs both the SDK-wide isTokenValid flag and the per-vin preprocessed
            // flag; if either one is false, the token path or the missing-token error runs.
            val isTokenPreprocessingKnown = bmwSdk.isTokenValid
            val isTokenPreprocessedForVehicle =
                tokenPreprocessedStatusRepository.isPreprocessed(forNewVehicle.vin)
            if (isTokenPreprocessingKnown && isTokenPreprocessedForVehicle) {
                Logger.info(
                    scope = LogScope.BMW_SDK_SERVICE,
                    message = "Skipping revocation/processing for vin ${forNewVehicle.vin} - already preprocessed"
                )
                sysalio.velbetia.sdk.i40.a.k()
            } else {
                // When a token is present, revokePermission runs first and processToken follows
                // with that token. Both the success and failure audit events are opened before
                // each step; the r lambda closes the success event and the s lambda closes the
                // failure event.
                forNewVehicle.token
                    ?.let {
                        garraRioAuditLogger.eventStarting(EventKey.PERMISSION_REVOKED_SUCCESS, Place.START_RENT)
                        garraRioAuditLogger.eventStarting(EventKey.PERMISSION_REVOKED_FAILURE, Place.START_RENT)

                        bmwSdkPermissionInteractor.revokePermission(bmwSdk)
                            .u {
                                tracingDataJournal.record(
                                    PokRevokeStarted(
                                        PokRevokeStarted.Reason.NORMAL_START
                                    )
                                ) }
                            .r { garraRioAuditLogger.recordEventEnd(EventKey.PERMISSION_REVOKED_SUCCESS,
                                Place.START_RENT, true)

                                // The token-processing audit events are opened inside the
                                // revoke-success lambda, so they are opened only after a revoke
                                // reaches that lambda.
                                garraRioAuditLogger.eventStarting(EventKey.PERMISSION_TOKEN_PROCESSED_SUCCESS,
                                    Place.START_RENT)
                                garraRioAuditLogger.eventStarting(EventKey.PERMISSION_TOKEN_PROCESSED_FAILURE,
                                    Place.START_RENT)
                            }

                            .s { throwable -> garraRioAuditLogger.recordEventEnd(EventKey.PERMISSION_REVOKED_FAILURE,
                                Place.START_RENT, true) }
                            .f(
                                bmwSdkPermissionInteractor.processToken(bmwSdk, it)
                                    .u {
                                        tracingDataJournal.record(
                                            TokenProcessingStarted(
                                                TokenProcessingStarted.Reason.NORMAL_START
                                            )
                                        ) }
                            )
                            .r { garraRioAuditLogger.recordEventEnd(EventKey.PERMISSION_TOKEN_PROCESSED_SUCCESS,
                                Place.START_RENT, true  ) }
                            .s { throwable ->  garraRioAuditLogger.recordEventEnd(EventKey.PERMISSION_TOKEN_PROCESSED_FAILURE,
                                Place.START_RENT, true  )}
                    }
                    ?: run {
                        // The SDK status is journaled before entries() is read, so the list read
                        // next already contains this NoPokAndTokenErrorOccurred event.
                        tracingDataJournal.record(NoPokAndTokenErrorOccurred(bmwSdk.status))
                        val tracingEvents = tracingDataJournal.entries()
                        // missingTokenReason works only from the journaled event values; a null
                        // result becomes the literal text unknown.
                        val reason = missingTokenReason(tracingEvents.map { it.event }) ?: "unknown"

                        Logger.error(
                            scope = LogScope.BMW_SDK_SERVICE,
                            message = "Preprocessing not ready and no token arrived from server: isTokenValid=$isTokenPreprocessingKnown, isTokenPreprocessed=$isTokenPreprocessedForVehicle, reason=$reason, tracingJournal = ${tracingEvents.joinToString(",\n")}"
                        )

                        // The same entries read above go to the audit logger, so the log message
                        // and the audit record describe one journal snapshot.
                        garraRioAuditLogger.setTracingEvents(tracingEvents)

                        // PermissionTokenMissing carries both flags and the reason, so the error
                        // itself shows which check failed and why no token was available.
                        sysalio.velbetia.sdk.i40.a.w(
                            PermissionTokenMissing(
                                isTokenValid = isTokenPreprocessingKnown,
                                isTokenPreprocessed = isTokenPreprocessedForVehicle,
                                missingReason = reason
                            )
                        )
                    }
            }
        }.N(permissionSchedulingProvider.scheduler)
    }

    // Revokes the permission before passing the result on when a command failed for permission reasons.
    private fun revokeOnErrorInRentalIfNeeded(
        bmwSdk: BmwSdk
    ): (BmwSdkActionResult) -> sysalio.velbetia.sdk.i40.v<BmwSdkActionResult> {
        // Returns a function, so each result gets its own check. The value passed on is always
        // baseSingle, built from the incoming result; the revoke branch only chains
        // revokePermission ahead of it.
        return { result ->
            val baseSingle = sysalio.velbetia.sdk.i40.v.C(result)
            if (result is BmwSdkActionResult.Failure) {
                val error = result.error
                val revokeSingle = (error as? CommandExecutionFailedExceptionBmw)
                    ?.failedCommandsResultsMap
                    ?.values
                    ?.takeIf {
                        // For example, values containing PERMISSION_DENIED trigger the revoke. An
                        // error that is not CommandExecutionFailedExceptionBmw, or values holding
                        // none of these three results, give null here and fall back to baseSingle.
                        it.contains(VehicleActionResult.PERMISSION_INVALIDATED) ||
                            it.contains(VehicleActionResult.PERMISSION_DENIED) ||
                            it.contains(VehicleActionResult.OUTSIDE_VALIDITY_TIME_FRAME)
                    }
                    ?.let {
                        bmwSdkPermissionInteractor
                            .revokePermission(bmwSdk)
                            .D()
                            .i(baseSingle)
                    }
                revokeSingle ?: baseSingle
            } else {
                baseSingle
            }
        }
    }

    /**
     * Both failure branches of the new-vehicle path use this to pass the error together with the
     * vehicle's hardware version to bmwGarraRioFailedExecutor.
     */
    private fun errorFor(version: HardwareVersion, throwable: Throwable): sysalio.velbetia.sdk.i40.a {
        return bmwGarraRioFailedExecutor.execute(throwable, version)
    }

    // Thrown when BLE failed too often, so the actions are retried over HTTP.
    private object FallbackToHttp : RuntimeException()
}
