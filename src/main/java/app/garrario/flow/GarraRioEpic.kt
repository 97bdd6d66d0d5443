/*
 * Turns a stream of rental states into rental actions: when the stage first becomes
 * STARTING_RENTAL on HW42 hardware, it waits for a server permission token, applies the timeouts
 * that token carries, and queues one vehicle request built from the token's actions.
 * awaitPermissionToken feeds issueGarraRioActions, which emits Opened once the request is queued.
 * Failures while waiting for the token are audited and reported, then invoke turns them into a
 * GarraRioFailed action. applyPermissionTimeouts runs before the request is built, and the request
 * reads its execution timeout from the same provider. The companion extension maps server action
 * names to vehicle actions and adds an unfold-mirror step to a door unlock.
 */
package app.garrario.flow

import androidUtils.LogScope

import app.logging3.Logger2

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

import cow.CowError
import cow.communication.events.fromServer.ActionToExecute
import cow.communication.events.fromServer.PermissionTokenAcquiredEvent
import cow.cow_client.CowClient
import cow.driver.incoming.DriverState
import cow.lifecycle.CowDriverStateRepository
import cow.rental.GarraRioFailedException

import de.sysalio.odm.techonlysdk.components.actions.DeleteCustomerDataAction
import de.sysalio.odm.techonlysdk.components.actions.DisableIgnitionAction
import de.sysalio.odm.techonlysdk.components.actions.EnableIgnitionAction
import de.sysalio.odm.techonlysdk.components.actions.FlashLightsAction
import de.sysalio.odm.techonlysdk.components.actions.FoldMirrorAction
import de.sysalio.odm.techonlysdk.components.actions.GetFullVehicleStateAction
import de.sysalio.odm.techonlysdk.components.actions.HonkHornAction
import de.sysalio.odm.techonlysdk.components.actions.LockDoorsAction
import de.sysalio.odm.techonlysdk.components.actions.ResetHardwareAction
import de.sysalio.odm.techonlysdk.components.actions.SecureDoorsAction
import de.sysalio.odm.techonlysdk.components.actions.UnfoldMirrorAction
import de.sysalio.odm.techonlysdk.components.actions.UnlockDoorsAction
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

import java.util.concurrent.TimeUnit

import trip.garrario.GarraRioAuditLogger
import trip.garrario.GarraRioStage
import trip.garrario.bmw.destination.PeldeDexAttemptQueueTokenRepository
import trip.garrario.bmw.service.BmwSdkCommandsQueue
import trip.garrario.bmw.service.VehicleRequestFactory
import trip.garrario.bmw.GarraRioFailureReporter
import trip.garrario.redux.GarraRioAction
import trip.garrario.redux.GarraRioState

import timeout.BmwTimeoutProvider

import vehicle.HardwareVersion

/**
 * This class is responsible for reacting for {@see GarraRioStage.STARTING_RENTAL} stage.
 * It starts waiting for BMW permission token and issuing vehicle commands using BMW SDK once received the token.
 */
class GarraRioEpic(
    private val cowClient: CowClient,
    private val cowDriverStateRepository: CowDriverStateRepository,
    private val executionConfigFactory: VehicleRequestFactory,
    private val garraRioAuditLogger: GarraRioAuditLogger,
    private val bmwSdkCommandsQueue: BmwSdkCommandsQueue,
    private val bmwTimeoutProvider: BmwTimeoutProvider,
    private val peldeDexAttemptQueueTokenRepository: PeldeDexAttemptQueueTokenRepository,
    private val bmwGarraRioFailedExecutor: GarraRioFailureReporter,
    private val computationScheduler: Scheduler,
) : Function1<Observable<GarraRioState>, Observable<GarraRioAction>> {
    /**
     * Reacts only when the stage changes, so repeated states in the same stage don't restart the
     * flow. switchMap disposes the previous attempt's subscription when the stage moves on. Any
     * error becomes a GarraRioFailed action, so the outer stream never terminates with an
     * error.
     */
    override fun invoke(recursiveState: Observable<GarraRioState>): Observable<GarraRioAction> = recursiveState
        .distinctUntilChanged(StageSelector)
        .switchMap { garraRioState: GarraRioState ->
            val hardwareVersion: HardwareVersion? = garraRioState.tordaVan.vehicle.hardwareVersion
            // Any other stage, or other or unknown (null) hardware, yields an empty stream;
            // switchMap then disposes any attempt still running from the previous stage.
            if (garraRioState.stage === GarraRioStage.STARTING_RENTAL && hardwareVersion == HardwareVersion.HW42) {
                issueGarraRioActions(garraRioState.tordaVan.vehicle.vin, HardwareVersion.HW42)
                    .onErrorReturn { error: Throwable -> GarraRioAction.GarraRioFailed(error) }
            } else {
                Observable.empty()
            }
        }


    /**
     * Waits for the first server event carrying at least one action; events with a null or empty
     * action list are skipped and do not end the wait. firstOrError makes this a Single that
     * succeeds with that event or fails with the timeout or listener error.
     */
    private fun awaitPermissionToken(hardwareVersion: HardwareVersion): Single<PermissionTokenAcquiredEvent> = cowClient
        .listenToPermissionTokenResponses()
        .filter(HasActionsFilter)
        .doOnSubscribe {
            Logger2.debug(LogScope.START_RENTAL, "Start waiting for permission token")
            // Both the success and the failure audit events are started here because the outcome
            // is not known yet; only one of them is recorded later.
            garraRioAuditLogger.startEvent(
                GarraRioAuditLogger.EventKey.PERMISSION_TOKEN_FETCHED_SUCCESS,
                GarraRioAuditLogger.Place.START_RENT
            )
            garraRioAuditLogger.startEvent(
                GarraRioAuditLogger.EventKey.PERMISSION_TOKEN_FETCHED_FAILURE,
                GarraRioAuditLogger.Place.START_RENT
            )
        }
        .doOnNext {
            // firstOrError takes this event and disposes the listener, so a success is recorded
            // once per attempt.
            garraRioAuditLogger.recordMeasurement(
                GarraRioAuditLogger.EventKey.PERMISSION_TOKEN_FETCHED_SUCCESS,
                GarraRioAuditLogger.Place.START_RENT,
                true
            )
        }
        // Without a token in time the driver is set back to idle and the attempt fails
        .timeout(15L, TimeUnit.SECONDS, computationScheduler, Observable
            .defer { timeoutError() }
            .doOnSubscribe {
                // The fallback is subscribed only if the 15 s timer fires before a matching event
                // arrives, so the driver goes to idle on a timeout but not on other listener
                // errors.
                cowDriverStateRepository.onDriverStateChanged(DriverState.IDLE)
            }
        )
        .onErrorResumeNext { throwable: Throwable ->
            garraRioAuditLogger.recordMeasurement(
                GarraRioAuditLogger.EventKey.PERMISSION_TOKEN_FETCHED_FAILURE,
                GarraRioAuditLogger.Place.START_RENT,
                true
            )
            Logger2.error(LogScope.COW, "Error occur while listenToPermissionTokenResponses", throwable)
            // The timeout and listener errors both pass through here. The report must complete
            // before the original throwable is re-emitted; if the report itself fails, its error
            // reaches the caller instead.
            bmwGarraRioFailedExecutor.reportRentalFailure(throwable, hardwareVersion)
                .andThen(Observable.error(throwable))
        }
        .firstOrError()

    /**
     * Builds the timeout failure as a technical error with the permission-token-timeout detail. It
     * is deferred at the call site, so the exception is created only when the timeout actually
     * fires.
     */
    private fun timeoutError(): ObservableSource<out PermissionTokenAcquiredEvent> {
        return Observable.error(
            GarraRioFailedException(
                CowError(
                    CowError.Group.TECHNICAL_ERROR,
                    CowError.Detail.FETCH_PERMISSION_TOKEN_TIMEOUT
                )
            )
        )
    }

    private fun applyPermissionTimeouts(event: PermissionTokenAcquiredEvent) {
        Logger2.debug(LogScope.START_RENTAL, "Setting processPermissionTimeout: ${event.processPermissionTimeout}")
        Logger2.debug(LogScope.START_RENTAL, "Setting bleConnectionTimeout: ${event.bleConnectionTimeout}")
        Logger2.debug(LogScope.START_RENTAL, "Setting revokePermissionTimeout: ${event.revokePermissionTimeout}")
        Logger2.debug(LogScope.START_RENTAL, "Setting issueGarraRioActionTimeout: ${event.issueActionTimeout}")
        Logger2.debug(LogScope.START_RENTAL, "Setting issueInRentalActionTimeout: ${event.issueInRentalActionTimeout}")

        // Hands the five timeouts supplied by the server event to the shared provider, which
        // issueGarraRioActions reads next for the execution timeout.
        bmwTimeoutProvider.applyTimeouts(
            event.processPermissionTimeout,
            event.bleConnectionTimeout,
            event.revokePermissionTimeout,
            event.issueActionTimeout,
            event.issueInRentalActionTimeout
        )
    }

    /**
     * Each call waits for a fresh token. An error from the token Single ends this Observable, and
     * invoke turns it into GarraRioFailed.
     */
    private fun issueGarraRioActions(
        vin: String,
        hardwareVersion: HardwareVersion
    ): Observable<GarraRioAction> = awaitPermissionToken(hardwareVersion)
        .flatMapObservable { permissionTokenAcquiredEvent ->
            applyPermissionTimeouts(permissionTokenAcquiredEvent)

            // Exactly one request covers all actions of the token, sent over the channel the event
            // names.
            val sdkCommandsList = listOf(
                executionConfigFactory.createVinActionRequest(
                    vin,
                    hardwareVersion,
                    permissionTokenAcquiredEvent.bmwPermissionToken,
                    permissionTokenAcquiredEvent.actionsToIssue.toVehicleActions(),
                    bmwTimeoutProvider.executionTimeout().get(),
                    permissionTokenAcquiredEvent.communicationChannel
                )
            )

            // The token returned for this submission is posted to the repository and also used
            // below to follow the submission's results.
            val token = bmwSdkCommandsQueue.submit(*sdkCommandsList.toTypedArray())
            peldeDexAttemptQueueTokenRepository.post(token)

            // Opened is emitted as soon as the commands are queued. Results are consumed but
            // produce no actions, so only an error from observeResults reaches the caller, as
            // GarraRioFailed.
            bmwSdkCommandsQueue.observeToken(token)
                .switchMap { Observable.empty<GarraRioAction>() }
                .startWithItem(GarraRioAction.Opened)
        }


    /**
     * Compares states only by their stage, so distinctUntilChanged in invoke ignores every other
     * state change.
     */
    private object StageSelector : Function<GarraRioState, GarraRioStage> {
        override fun apply(state: GarraRioState): GarraRioStage = state.stage
    }

    /**
     * Passes events whose action list is non-null and non-empty; for example, null or [] is
     * rejected and [HONK_HORN] passes.
     */
    private object HasActionsFilter : Predicate<PermissionTokenAcquiredEvent> {
        fun hasActionsToIssue(event: PermissionTokenAcquiredEvent): Boolean {
            return !event.actionsToIssue.isNullOrEmpty()
        }

        override fun test(t: PermissionTokenAcquiredEvent): Boolean {
            return hasActionsToIssue(t)
        }
    }

    companion object {
        /**
         * Duplicates are removed and values without a mapping are ignored; a null list gives an
         * empty set. Example: [DOOR_UNLOCK, DOOR_UNLOCK, HONK_HORN] becomes [DOOR_UNLOCK,
         * HONK_HORN] and yields unlock, unfold mirror, honk. With [DOOR_UNLOCK, UNFOLD_MIRRORS],
         * the unlock branch skips the mirror so that only the UNFOLD_MIRRORS branch adds it.
         */
        fun List<ActionToExecute>?.toVehicleActions(): Set<VehicleAction> {
            val result = mutableListOf<VehicleAction>()
            this?.distinct()?.forEach { actionToExecute: ActionToExecute ->
                when (actionToExecute) {
                    ActionToExecute.ENABLE_IGNITION -> result.add(EnableIgnitionAction.get())
                    ActionToExecute.DOOR_UNLOCK -> {
                        result.add(UnlockDoorsAction.get())

                        // Unlocking also unfolds the mirrors unless that is requested on its own
                        if (!this.contains(ActionToExecute.UNFOLD_MIRRORS)) {
                            result.add(UnfoldMirrorAction.get())
                        }
                    }
                    ActionToExecute.UNFOLD_MIRRORS -> result.add(UnfoldMirrorAction.get())
                    ActionToExecute.DELETE_CUSTOMER_DATA -> result.add(DeleteCustomerDataAction.get())
                    ActionToExecute.DISABLE_IGNITION -> result.add(DisableIgnitionAction.get())
                    ActionToExecute.FLASH_LIGHTS -> result.add(FlashLightsAction.get())
                    ActionToExecute.FOLD_MIRRORS -> result.add(FoldMirrorAction.get())
                    ActionToExecute.GET_FULL_VEHICLE_STATE -> result.add(GetFullVehicleStateAction.get())
                    ActionToExecute.HONK_HORN -> result.add(HonkHornAction.get())
                    ActionToExecute.LOCK_DOOR -> result.add(LockDoorsAction.get())
                    // A reset request is always mapped to the HARD reset type.
                    ActionToExecute.RESET_HARDWARE -> result.add(ResetHardwareAction.get(ResetHardwareAction.Type.HARD))
                    ActionToExecute.SECURE_DOORS -> result.add(SecureDoorsAction.get())
                    else -> Unit
                }
            }
            // toSet keeps the list's insertion order, so the unfold-mirror step stays right after
            // the unlock.
            return result.toSet()
        }
    }
}
