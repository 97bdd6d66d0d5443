/*
 * Prepares the vehicle SDK permission token ahead of a rental whenever a StartPreprocess action
 * arrives. start wires two subscriptions: emissions of the GarraRio flow for HW42 clear the stored
 * preprocessed status, and the preprocess action stream drives the work. For each StartPreprocess,
 * the SDK is awaited and its old permission revoked while a token response is awaited from the
 * CowClient. Once both are ready, the token's timeouts go to the TimeoutProvider, the token is
 * processed and the vin is marked preprocessed. TokenRequest actions start no work; they go
 * through tokenRelay and end any token wait in progress.
 */
package com.prironia.trip.garrario.bmw.preparation.preprocess

import sysalio.velbetia.sdk.supervisor.Supervisor
import sysalio.velbetia.sdk.bmwsdk.BmwSdkRepository
import sysalio.velbetia.sdk.timeout.TimeoutProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import sysalio.velbetia.sdk.rentalflow.observeGarraRioFlow
import sysalio.velbetia.sdk.permission.BmwSdk
import sysalio.velbetia.sdk.permission.SdkPermissionInteractor
import sysalio.velbetia.sdk.preprocess.PreprocessAction
import sysalio.velbetia.sdk.preprocess.PreprocessActionsProvider
import sysalio.velbetia.sdk.preprocess.TokenStatusRepository
import sysalio.velbetia.sdk.tracing.TracingDataJournal

import com.prironia.cow.client.CowClient
import com.prironia.cow.communication.events.fromServer.S2C_PermissionTokenAcquiredEvent
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.prironia.rx.observers.subscribeCompletableStrictly
import com.prironia.rx.observers.subscribeObservableStrictly
import com.prironia.trip.garrario.GarraRioAuditLogger
import com.prironia.trip.garrario.GarraRioAuditLogger.EventKey.PERMISSION_REVOKED_FAILURE
import com.prironia.trip.garrario.GarraRioAuditLogger.EventKey.PERMISSION_REVOKED_SUCCESS
import com.prironia.trip.garrario.GarraRioAuditLogger.EventKey.PERMISSION_TOKEN_FETCHED_FAILURE
import com.prironia.trip.garrario.GarraRioAuditLogger.EventKey.PERMISSION_TOKEN_FETCHED_SUCCESS
import com.prironia.trip.garrario.GarraRioAuditLogger.EventKey.PERMISSION_TOKEN_PROCESSED_FAILURE
import com.prironia.trip.garrario.GarraRioAuditLogger.EventKey.PERMISSION_TOKEN_PROCESSED_SUCCESS
import com.prironia.trip.garrario.GarraRioAuditLogger.Place.PREPARE_RENT
import com.prironia.trip.garrario.UserInGarraRioFlowProvider
import com.prironia.trip.garrario.diagnostics.nopokerror.PokPreprocessStarted
import com.prironia.trip.garrario.diagnostics.nopokerror.PokRevokeStarted
import com.prironia.trip.garrario.diagnostics.nopokerror.TokenProcessingStarted
import com.prironia.vehicle.HardwareVersion
import com.jakewharton.rxrelay3.PublishRelay

/**
 * Reacts on preprocess actions and prepares the permission token of the BMW SDK for the rental
 */
class TokenPreprocessSupervisor(
    private val bmwSdkRepository: BmwSdkRepository,
    private val cowClient: CowClient,
    private val userInGarraRioFlowProvider: UserInGarraRioFlowProvider,
    private val preprocessActionsProvider: PreprocessActionsProvider,
    private val tokenPreprocessedStatusRepository: TokenStatusRepository,
    private val bmwSdkPermissionInteractor: SdkPermissionInteractor,

    private val timeoutProvider: TimeoutProvider,
    private val tracingDataJournal: TracingDataJournal,

    private val garraRioAuditLogger: GarraRioAuditLogger,
    private val ioScheduler: Scheduler,
    private val mainScheduler: Scheduler
) : Supervisor {

    /**
     * Signals that a TokenRequest arrived; a publish relay keeps no value, so only requests
     * arriving while fetchPermissionToken is subscribed cut a token wait short.
     */
    private val tokenRelay = PublishRelay.create<Unit>()

    /**
     * The subscriptions made here are not stored by this class, so each call subscribes the whole
     * pipeline again.
     */
    override fun start() {
        userInGarraRioFlowProvider.observeGarraRioFlow(HardwareVersion.HW42)
            .observeOn(mainScheduler)
            .subscribeObservableStrictly {
                // Every emission of the HW42 flow clears the stored status, whatever value was
                // emitted.
                tokenPreprocessedStatusRepository.clear()
            }

        // doOnNext runs before the filter, so a TokenRequest still reaches tokenRelay even though
        // it is dropped from processing. switchMapCompletable disposes the work for the previous
        // action when a new one arrives, so a second StartPreprocess restarts revoke and fetch
        // from the beginning.
        preprocessActionsProvider.observeActions()
            .doOnNext(::relayTokenRequest)
            .filter(::isNotTokenRequest)
            .observeOn(ioScheduler)
            .switchMapCompletable(::processPreprocessAction)
            .subscribeCompletableStrictly { }
    }

    private fun processPreprocessAction(action: PreprocessAction): CompletableSource =
        if (action is PreprocessAction.StartPreprocess) {
            // Revoking the old permission and fetching the new token run together, and the token
            // is only processed once both have finished. A failed fetch fails the zip, and that
            // failure is swallowed here so the action stream keeps running.
            Single.zip(obtainSdkAndSilentlyRevoke(), fetchPermissionToken(), ::Pair)
                .flatMapCompletable { (bmwSDK, event) ->
                    processPermissionToken(bmwSDK, action.vin, event.value)
                }
                .onErrorComplete()
        } else {
            // Other actions do nothing themselves, but switching to them still disposes a
            // preparation that is in progress.
            Completable.complete()
        }

    /**
     * Runs before observeOn, on the thread that emits the action, so the relay fires without
     * waiting for the io scheduler.
     */
    private fun relayTokenRequest(action: PreprocessAction) {
        if (action is PreprocessAction.TokenRequest) {
            tokenRelay.accept(Unit)
        }
    }

    private fun isNotTokenRequest(action: PreprocessAction) = action !is PreprocessAction.TokenRequest

    private fun obtainSdkAndSilentlyRevoke(): Single<BmwSdk> {
        // Revoke errors are swallowed so that preprocessing goes on
        val revokeCompletable = { bmwSdk: BmwSdk ->
            bmwSdkPermissionInteractor.revokePermission(bmwSdk)
                .doOnSubscribe { logRevokeStarted(it) }
                .doOnComplete { onRevokeSucceeded() }
                .doOnError { onRevokeFailed(it) }
                .onErrorComplete()
        }

        // The revoke starts only after the SDK arrives; andThen re-emits that same sdk once the
        // revoke has finished or failed, so the zip pairs the token with the instance the revoke
        // ran on.
        return bmwSdkRepository.awaitSdk()
            .flatMap { sdk ->
                tracingDataJournal.record(PokPreprocessStarted)
                revokeCompletable(sdk).andThen(Single.just(sdk))
            }
    }


    /**
     * Starts both revoke audit events when the revoke is subscribed; only one of the pair is ended
     * afterwards, depending on the outcome.
     */
    private fun logRevokeStarted(it: Disposable) {
        tracingDataJournal.record(PokRevokeStarted(PokRevokeStarted.Reason.PREPROCESS))
        recordStartAllPermissionEvent()
    }

    private fun onRevokeSucceeded() {
        recordEndRevokedSuccessEvent()
    }

    private fun onRevokeFailed(it: Throwable) {
        recordEndRevokedFailEvent()
    }

    /**
     * Waits for the first response that carries a non-null token. If tokenRelay fires or the
     * response stream completes first, first emits Optional(null): a TokenRequest arriving before
     * any token yields Optional(null), and processPermissionToken then completes without touching
     * the SDK. An error from the stream ends the failure event and fails the zip.
     */
    private fun fetchPermissionToken(): Single<Optional<S2C_PermissionTokenAcquiredEvent>> {
        return cowClient.listenToPermissionTokenResponses()
            .doOnSubscribe { logTokenFetchStarted(it) }
            // A new token request cancels waiting for the current token
            .takeUntil(tokenRelay)
            .map(S2C_PermissionTokenAcquiredEvent::toOptional)
            .filter { it.value?.bmwPermissionToken != null }
            .first(Optional(null))
            .doOnError { recordEndFetchTokenTimeout() }
            .doOnSuccess { recordEndFetchTokenSucceeded() }
    }

    /**
     * Both fetch events start together; doOnSuccess ends only the success event, and it does so
     * for an empty Optional too.
     */
    private fun logTokenFetchStarted(it: Disposable) {
        garraRioAuditLogger.startEvent(PERMISSION_TOKEN_FETCHED_SUCCESS, PREPARE_RENT)
        garraRioAuditLogger.startEvent(PERMISSION_TOKEN_FETCHED_FAILURE, PREPARE_RENT)
    }

    private fun processPermissionToken(
        bmwSDK: BmwSdk,
        vin: String,
        event: S2C_PermissionTokenAcquiredEvent?
    ): Completable {
        // No token arrived, so the preprocessed status is left as it was.
        if (event == null) {
            return Completable.complete()
        }

        // The filter in fetchPermissionToken passes only events with a token, so this normally
        // cannot be null; if it is, the thrown exception fails the flatMapCompletable and is
        // swallowed by onErrorComplete in processPreprocessAction.
        val token = event.bmwPermissionToken
            ?: error("Somehow getToken() returned null token - bug in implementation")

        // Timeouts are applied before processing starts and stay applied even if processing fails.
        timeoutProvider.updateTimeouts(
            event.processPermissionTimeout,
            event.bleConnectionTimeout,
            event.revokePermissionTimeout,
            event.issueActionTimeout,
            event.issueInRentalActionTimeout
        )

        recordStartProcessPermissionEvent()
        tracingDataJournal.record(TokenProcessingStarted(TokenProcessingStarted.Reason.PREPROCESS))

        // Only a completed processToken marks the vin preprocessed; an error ends the failure
        // event and is turned into completion.
        return bmwSdkPermissionInteractor.processToken(bmwSDK, token)
            .doOnComplete {
                onPermissionTokenProcessed(vin)
            }
            .doOnError {
                onPermissionTokenProcessFailed(it)
            }
            .onErrorComplete()
    }

    private fun onPermissionTokenProcessed(vin: String) {
        tokenPreprocessedStatusRepository.setPreprocessed(true, vin)
        recordEndPermissionProcessedEventSuccess()
    }

    private fun onPermissionTokenProcessFailed(e: Throwable) {
        recordEndPermissionProcessedEventFailure()
    }


    /**
     * recordEventEnd receives true for both success and failure events, so the outcome is told by
     * which event is ended, not by the flag.
     */
    private fun recordStartAllPermissionEvent() {
        garraRioAuditLogger.startEvent(PERMISSION_REVOKED_SUCCESS, PREPARE_RENT)
        garraRioAuditLogger.startEvent(PERMISSION_REVOKED_FAILURE, PREPARE_RENT)
    }

    private fun recordEndRevokedSuccessEvent() {
        garraRioAuditLogger.recordEventEnd(PERMISSION_REVOKED_SUCCESS, PREPARE_RENT, true)
    }

    private fun recordEndRevokedFailEvent() {
        garraRioAuditLogger.recordEventEnd(PERMISSION_REVOKED_FAILURE, PREPARE_RENT, true)
    }


    private fun recordStartProcessPermissionEvent() {
        garraRioAuditLogger.startEvent(PERMISSION_TOKEN_PROCESSED_SUCCESS, PREPARE_RENT)
        garraRioAuditLogger.startEvent(PERMISSION_TOKEN_PROCESSED_FAILURE, PREPARE_RENT)
    }

    private fun recordEndPermissionProcessedEventSuccess() {
        garraRioAuditLogger.recordEventEnd(PERMISSION_TOKEN_PROCESSED_SUCCESS, PREPARE_RENT, true)
    }

    private fun recordEndPermissionProcessedEventFailure() {
        garraRioAuditLogger.recordEventEnd(PERMISSION_TOKEN_PROCESSED_FAILURE, PREPARE_RENT, true)
    }

    private fun recordEndFetchTokenTimeout() {
        garraRioAuditLogger.recordEventEnd(PERMISSION_TOKEN_FETCHED_FAILURE, PREPARE_RENT, true)
    }

    private fun recordEndFetchTokenSucceeded() {
        garraRioAuditLogger.recordEventEnd(PERMISSION_TOKEN_FETCHED_SUCCESS, PREPARE_RENT, true)
    }

}
