/*
 * Runs permission-token preprocessing for a vehicle ahead of a rental. Each Preprocess action from
 * PreprocessActions drives one pass. For a VinPreprocess, the sdk is obtained and its permission
 * revoked while a permission token is awaited from CowClient. The token is then processed and the
 * vin is marked as preprocessed in TokenPreprocessedStatusRepository. A NoPreprocess action fires
 * tokenRelay, which ends any pending token wait with an empty result. Each step opens paired
 * success and failure audit events, and failures are swallowed so the subscriptions set up in
 * start keep running.
 */
package trip.garrario.bmw.preparation.preprocess

import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import cow.communication.events.fromServer.PermissionTokenAcquiredEvent
import cow.cow_client.CowClient
import javax.inject.Singleton
import framework.Startable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import app.vehicle.GarraRioInteractor
import rx.model.Optional
import rx.model.toOptional
import rx.observers.subscribeStrictly as subscribeStrictlyCompletable
import rx.observers.subscribeStrictly as subscribeStrictlyObservable
import timeout.BmwTimeoutProvider
import event.log.TracingDataJournal
import trip.bmw.BmwSdkRepository
import trip.garrario.GarraRioAuditLogger
import trip.garrario.GarraRioAuditLogger.EventKey.PERMISSION_REVOKED_FAILURE
import trip.garrario.GarraRioAuditLogger.EventKey.PERMISSION_REVOKED_SUCCESS
import trip.garrario.GarraRioAuditLogger.EventKey.PERMISSION_TOKEN_FETCHED_FAILURE
import trip.garrario.GarraRioAuditLogger.EventKey.PERMISSION_TOKEN_FETCHED_SUCCESS
import trip.garrario.GarraRioAuditLogger.EventKey.PERMISSION_TOKEN_PROCESSED_FAILURE
import trip.garrario.GarraRioAuditLogger.EventKey.PERMISSION_TOKEN_PROCESSED_SUCCESS
import trip.garrario.GarraRioAuditLogger.Place.PREPARE_RENT
import trip.garrario.bmw.BmwPermissionController
import trip.garrario.bmw.GarraRioBmwExecutor
import trip.garrario.diagnostics.nopokerror.PokPreprocessStarted
import trip.garrario.diagnostics.nopokerror.PokRevokeStarted
import trip.garrario.diagnostics.nopokerror.TokenProcessingStarted
import vehicle.HardwareVersion

/**
 * Both scheduler parameters are used only in start: ioScheduler runs the preprocessing chain and
 * mainScheduler receives the status resets.
 */
@Singleton
class TokenPreprocessSupervisor(
        private val bmwSdkRepository: BmwSdkRepository,
        private val cowClient: CowClient,
        private val userInGarraRioFlowProvider: GarraRioInteractor,
        private val preprocessActionsProvider: PreprocessActions,
        private val tokenPreprocessedStatusRepository: TokenPreprocessedStatusRepository,
        private val bmwSdkPermissionInteractor: BmwPermissionController,
        private val timeoutProvider: BmwTimeoutProvider,
        private val tracingDataJournal: TracingDataJournal,
        private val garraRioAuditLogger: GarraRioAuditLogger,
        private val ioScheduler: Scheduler,
        private val mainScheduler: Scheduler
       ) : Startable {

    // Emits when no preprocessing is wanted, ending the wait for a permission token
    private var tokenRelay: PublishRelay<Unit> = PublishRelay.create<Unit>()

    /**
     * Sets up two long-lived subscriptions and returns at once; all further work is driven by
     * their emissions.
     */
    override fun start() {
        // Each emission of the HW42 rental quote clears the stored preprocessed status on the main
        // scheduler; the emitted value itself is ignored.
        userInGarraRioFlowProvider
                .fetchRentalQuote(HardwareVersion.HW42)
                .observeOn(mainScheduler)
                .subscribeStrictlyObservable { tokenPreprocessedStatusRepository.reset() }

        // The doOnNext runs before the filter, so a NoPreprocess still reaches tokenRelay even
        // though it is then dropped. switchMapCompletable disposes the pass for the previous
        // action when a new one arrives, so at most one pass is in flight. Any action that passes
        // the filter but is not a VinPreprocess completes at once.
        preprocessActionsProvider
                .actions
                .doOnNext { if (it is Preprocess.NoPreprocess) tokenRelay.accept(Unit) }
                .filter(NotDoneFilter)
                .observeOn(ioScheduler)
                .switchMapCompletable { preprocessAction ->
                    if (preprocessAction is Preprocess.VinPreprocess) {
                        // Revoke and token fetch run in parallel, and processing waits for both. A
                        // revoke failure is swallowed, so the zip still gets the sdk and
                        // processing still goes ahead. A failed fetch fails the zip, and that
                        // failure is swallowed here so the action stream keeps running.
                        Single.zip(obtainSdkAndSilentlyRevoke(), fetchPermissionToken(), SdkTokenPairCombiner)
                                .flatMapCompletable { (sdk, token) -> processPermissionToken(sdk, preprocessAction.vin, token.value) }
                                .onErrorComplete()
                    } else Completable.complete()

                }
                .subscribeStrictlyCompletable()
    }

    /**
     * Yields the first token event whose bmwPermissionToken is non-null, wrapped in Optional. If
     * tokenRelay fires first, takeUntil completes the stream and first emits Optional(null)
     * instead, so processing becomes a no-op. An error from the token stream records the failure
     * measurement and fails the Single.
     */
    private fun fetchPermissionToken() =
            cowClient.listenToPermissionTokenResponses()
                    .doOnSubscribe {
                        // Both outcome events are started together on subscribe, and only one of
                        // them later gets a measurement. A wait ended by tokenRelay with no token
                        // still reaches doOnSuccess and records success.
                        garraRioAuditLogger.startEvent(PERMISSION_TOKEN_FETCHED_SUCCESS, PREPARE_RENT)
                        garraRioAuditLogger.startEvent(PERMISSION_TOKEN_FETCHED_FAILURE, PREPARE_RENT)
                    }
                    .takeUntil(tokenRelay)
                    .map(TokenToOptionalMapper)
                    .filter(TokenPresenceFilter)
                    .first(Optional(null))
                    .doOnError { garraRioAuditLogger.recordMeasurement(PERMISSION_TOKEN_FETCHED_FAILURE, PREPARE_RENT, verifyKeyExists = true) }
                    .doOnSuccess { garraRioAuditLogger.recordMeasurement(PERMISSION_TOKEN_FETCHED_SUCCESS, PREPARE_RENT, verifyKeyExists = true) }


    /**
     * Everything before the final call runs eagerly, when the zip emits and flatMapCompletable
     * invokes this, not when the returned Completable is subscribed.
     */
    private fun processPermissionToken(bmwSdk: GarraRioBmwExecutor,
                                       vin: String,
                                       tokenEventOrNull: PermissionTokenAcquiredEvent?) =
            if (tokenEventOrNull == null) {
                // Empty Optional from fetchPermissionToken: nothing is processed, no events are
                // started and the stored status is left as it was.
                Completable.complete()
            } else {
                // TokenPresenceFilter has already let through only events with a non-null token.
                // If this throw is reached, it happens inside the flatMapCompletable lambda and
                // becomes an error that start swallows.
                val token = tokenEventOrNull.bmwPermissionToken ?: throw IllegalStateException("Somehow getToken() returned null token - bug in implementation")
                with(tokenEventOrNull) {
                    // Timeouts carried by the token event are handed to timeoutProvider before the
                    // processing call below is built.
                    timeoutProvider.applyTimeouts(processPermissionTimeout, bleConnectionTimeout, revokePermissionTimeout, issueActionTimeout, issueInRentalActionTimeout)
                }
                garraRioAuditLogger.startEvent(PERMISSION_TOKEN_PROCESSED_SUCCESS, PREPARE_RENT)
                garraRioAuditLogger.startEvent(PERMISSION_TOKEN_PROCESSED_FAILURE, PREPARE_RENT)
                tracingDataJournal.record(TokenProcessingStarted(TokenProcessingStarted.Reason.PREPROCESS))
                // Success stores status true for this vin. Failure only records the measurement
                // and completes, leaving the status unchanged.
                bmwSdkPermissionInteractor.processPermissionToken(bmwSdk, token)
                        .doOnComplete {
                            tokenPreprocessedStatusRepository.setStatus(true, vin)
                            garraRioAuditLogger.recordMeasurement(PERMISSION_TOKEN_PROCESSED_SUCCESS, PREPARE_RENT, verifyKeyExists = true)
                        }
                        .doOnError {
                            garraRioAuditLogger.recordMeasurement(PERMISSION_TOKEN_PROCESSED_FAILURE, PREPARE_RENT, verifyKeyExists = true)
                        }
                        .onErrorComplete()
            }

    /**
     * Emits the sdk once revokePermission finishes, whether it completed or failed, so a revoke
     * error never blocks processing. An error from getSdkOnce itself is not caught here and fails
     * the zip in start.
     */
    private fun obtainSdkAndSilentlyRevoke(): Single<GarraRioBmwExecutor> =
            bmwSdkRepository
                    .getSdkOnce()
                    .flatMap { sdk ->
                        tracingDataJournal.record(PokPreprocessStarted)
                        bmwSdkPermissionInteractor
                                .revokePermission(sdk)
                                .doOnSubscribe {
                                    // Revoke trace and audit events start on subscription to the
                                    // revoke, after PokPreprocessStarted was recorded for the
                                    // obtained sdk.
                                    tracingDataJournal.record(PokRevokeStarted(PokRevokeStarted.Reason.PREPROCESS))
                                    garraRioAuditLogger.startEvent(PERMISSION_REVOKED_SUCCESS, PREPARE_RENT)
                                    garraRioAuditLogger.startEvent(PERMISSION_REVOKED_FAILURE, PREPARE_RENT)
                                }
                                .doOnComplete {
                                    garraRioAuditLogger.recordMeasurement(PERMISSION_REVOKED_SUCCESS, PREPARE_RENT, verifyKeyExists = true)
                                }
                                .doOnError {
                                    garraRioAuditLogger.recordMeasurement(PERMISSION_REVOKED_FAILURE, PREPARE_RENT, verifyKeyExists = true)
                                }
                                .onErrorComplete()
                                .andThen(Single.just(sdk))
                    }

    /**
     * Wraps each token event so the default given to first can be an empty Optional of the same
     * type.
     */
    private object TokenToOptionalMapper : Function<PermissionTokenAcquiredEvent, Optional<PermissionTokenAcquiredEvent>> {
        override fun apply(it: PermissionTokenAcquiredEvent): Optional<PermissionTokenAcquiredEvent> = it.toOptional()
    }

    /**
     * Passes only events carrying a non-null bmwPermissionToken. Other token events are skipped
     * and the wait continues.
     */
    private object TokenPresenceFilter : Predicate<Optional<PermissionTokenAcquiredEvent>> {
        override fun test(it: Optional<PermissionTokenAcquiredEvent>): Boolean = it.value?.bmwPermissionToken != null
    }

    /**
     * Drops NoPreprocess after it has fired tokenRelay, so only actions needing work reach
     * switchMapCompletable.
     */
    private object NotDoneFilter : Predicate<Preprocess> {
        override fun test(it: Preprocess): Boolean = it !is Preprocess.NoPreprocess
    }

    /**
     * Pairs sdk and token so the flatMapCompletable lambda in start can destructure them.
     */
    private object SdkTokenPairCombiner : BiFunction<GarraRioBmwExecutor, Optional<PermissionTokenAcquiredEvent>, Pair<GarraRioBmwExecutor, Optional<PermissionTokenAcquiredEvent>>> {
        override fun apply(sdk: GarraRioBmwExecutor, token: Optional<PermissionTokenAcquiredEvent>) = sdk to token
    }
}
