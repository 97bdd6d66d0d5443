/*
 * Adapts one VelbeTia instance to the BmwSdk interface. Connection state, client sessions and
 * disconnects go to a BmwVehicleConnectionManager. Permission checks and token processing go to
 * the VelbeTia security manager, and the blocking variants run through callSync within timeouts
 * from BmwTimeoutProvider. executeActions logs the actions and checks each against a fixed set of
 * supported action classes, hands the set to the BLE or HTTP executor chosen by the channel, and
 * reports results as ExecutionState values. Vehicle events and NorroRia synchronization are
 * exposed as reactive streams that register SDK callbacks and release them again.
 */
package com.prironia.trip.garrario.bmw

import android.content.Context
import sysalio.velbetia.sdk.bmw.BmwSdk
import sysalio.velbetia.sdk.bmw.ExecutionState
import sysalio.velbetia.sdk.connection.ConnectionState
import sysalio.velbetia.sdk.historization.InRentalBmwHistorizationEnabledRepository
import sysalio.velbetia.sdk.i40.b
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.velbetia.VelbeTia
import sysalio.velbetia.sdk.velbetia.processPermissionTokenWithTimeout
import sysalio.velbetia.sdk.velbetia.synchronizeWithTimeout
import sysalio.velbetia.sdk.timeout.BmwTimeoutProvider
import com.prironia.cow.client.CowClient
import com.prironia.diagnostics.DiagnosticFlagsProvider
import com.prironia.rx.model.Optional
import com.prironia.trip.garrario.GarraRioAuditLogger
import com.prironia.trip.garrario.bmw.ble.BmwVehicleConnectionManager
import com.prironia.trip.garrario.bmw.executors.BleVehicleActionExecutor
import com.prironia.trip.garrario.bmw.executors.HttpVehicleActionExecutor
import com.prironia.trip.garrario.bmw.executors.RetryPoliciesProvider
import com.prironia.trip.garrario.bmw.historization.BmwNorroRia
import com.prironia.trip.garrario.bmw.historization.BmwNorroRiaFeatureToggleProvider
import com.prironia.trip.garrario.bmw.logging.ActionsCompletionAuditLogger
import com.prironia.trip.garrario.bmw.velbetia.callSync
import com.prironia.utils.LogScope
import de.sysalio.odm.techonlysdk.CommunicationChannel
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
import de.sysalio.odm.techonlysdk.components.actions.SetInCarLanguageAction
import de.sysalio.odm.techonlysdk.components.actions.ShowInCarScreenAction
import de.sysalio.odm.techonlysdk.components.actions.StartNavigationAction
import de.sysalio.odm.techonlysdk.components.actions.StopNavigationAction
import de.sysalio.odm.techonlysdk.components.actions.UnfoldMirrorAction
import de.sysalio.odm.techonlysdk.components.actions.UnlockDoorsAction
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener
import de.sysalio.odm.techonlysdk.components.security.PermissionValidity
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleEvent
import de.sysalio.odm.techonlysdk.components.vehicle.VehicleEventListener
import de.sysalio.odm.techonlysdk.error.VelbeTiaException

/**
 * BmwSdk backed by one VelbeTia instance; actions go to a BLE or HTTP executor chosen by channel.
 */
class ShareNowBmwSdk(
        private val velbeTia: VelbeTia,
        context: Context,
        cowClient: CowClient,
        private val timeoutScheduler: u,
        historizationFeatureToggleProvider: BmwNorroRiaFeatureToggleProvider,
        private val bmwTimeoutProvider: BmwTimeoutProvider,
        usageCorrelationIdProvider: UsageCorrelationIdProvider,
        actionsCompletionAuditLogger: ActionsCompletionAuditLogger,
        diagnosticFlagsProvider: DiagnosticFlagsProvider,
        inRentalBmwHistorizationEnabledRepository: InRentalBmwHistorizationEnabledRepository,
        retryPoliciesProvider: RetryPoliciesProvider
) : BmwSdk {

    /**
     * Only the VelbeTia varies per created instance; create takes no other argument.
     */
    interface ShareNowBmwSdkFactory {
        fun create(velbeTia: VelbeTia): ShareNowBmwSdk
    }

    /**
     * Lambdas read velbeTia members on each use rather than capturing them once at construction.
     */
    private val connectionManager = BmwVehicleConnectionManager(context, { velbeTia.lifecycleManager })
    /**
     * Only the BLE executor receives this wrapper itself, the retry policies, the in-rental
     * historization repository and a BmwNorroRia built from the COW client and toggle provider.
     */
    private val bleVehicleActionExecutor = BleVehicleActionExecutor(
        context,
        { velbeTia.vehicle },
        this,
        timeoutScheduler,
        bmwTimeoutProvider,
        BmwNorroRia(
            cowClient,
            historizationFeatureToggleProvider,
            usageCorrelationIdProvider,
            { velbeTia.norroRia }
        ),
        actionsCompletionAuditLogger,
        diagnosticFlagsProvider,
        inRentalBmwHistorizationEnabledRepository,
        retryPoliciesProvider
    )
    /**
     * The HTTP executor gets just the vehicle accessor, the timeout scheduler, the audit logger
     * and the diagnostic flags.
     */
    private val httpVehicleActionExecutor = HttpVehicleActionExecutor(
        { velbeTia.vehicle },
        timeoutScheduler,
        actionsCompletionAuditLogger,
        diagnosticFlagsProvider
    )

    /**
     * A getter, so the VIN is read from the current velbeTia.vehicle on every access.
     */
    override val vin get() = velbeTia.vehicle.vin

    /**
     * True only for PermissionValidity.VALID; every other validity value yields false.
     */
    override fun hasValidPermission() = getPermissionValidity() == PermissionValidity.VALID

    /**
     * Connection access, disconnect and client sessions all delegate to the single
     * connectionManager built at construction.
     */
    override fun getConnection() = connectionManager.getConnection()
    override fun disconnect() {
        connectionManager.disconnect()
    }
    override fun createClientSession(clientName: String) = connectionManager.createClientSession(clientName)

    /**
     * Queries the security manager on each call without caching, so repeated calls reflect the
     * latest permission state.
     */
    override fun getPermissionValidity() = velbeTia.securityManager.checkPermission().validity

    // Blocks until the token has been processed and rethrows the SDK error, if any
    override fun processPermissionTokenSync(permissionToken: String) = callSync { onSuccess, onError ->
        processPermissionToken(permissionToken, onSuccess, onError)
    }

    /**
     * Uses the same callSync pattern as token processing, but with bmwTimeoutProvider's extended
     * timeout instead of the default one.
     */
    override fun synchronizeBlocking() = callSync { onSuccess, onError ->
        runWithExtendedTimeout(onSuccess, onError)
    }

    override fun observeConnectionState(): n<ConnectionState> = connectionManager.observeConnectionState()

    override fun observeOptionalInteger(): v<Optional<Int?>> = connectionManager.observeOptionalInteger()

    /**
     * The executors take their arguments in a different order: actions, maxRetries, logger,
     * scheduler. The chain attaches logAndValidateActions, logError and toFailedState to whichever
     * executor's stream is chosen.
     */
    override fun executeActions(
            actions: Set<VehicleAction>,
            logger: GarraRioAuditLogger?,
            scheduler: u,
            maxRetries: Int,
            communicationChannel: CommunicationChannel
    ): n<ExecutionState> =
        when (communicationChannel) {
            // BLE actions go through the executor that also has the NorroRia historization and
            // retry policies.
            CommunicationChannel.BLE -> bleVehicleActionExecutor
            // The when has exactly these two branches for the enum, so adding a channel value
            // requires a new branch here.
            CommunicationChannel.HTTP -> httpVehicleActionExecutor
        }.executeActions(actions, maxRetries, logger, scheduler)
            .Z<ExecutionState>()
            .W { logAndValidateActions(actions, communicationChannel) }
            .T { logError(it) }
            .h1(ExecutionState.InProgress)
            .Q0 { toFailedState(it) }

    /**
     * The log line calls getPermissionValidity, so each execution also triggers a permission check
     * on the security manager.
     */
    private fun logAndValidateActions(actions: Set<VehicleAction>, communicationChannel: CommunicationChannel) {
        Logger.info(LogScope.BMW_SDK, "Start executing actions $actions over channel $communicationChannel with token: ${getPermissionValidity().name}")
        // Example: {UnlockDoorsAction, an unlisted action} makes any() true and throws; an empty
        // set makes any() false and passes.
        if (actions.containsUnsupportedAction())
            throw IllegalArgumentException("Execution failed for bmwSdk action - we don't support this action yet")
    }

    private fun Set<VehicleAction>.containsUnsupportedAction() = any { !it.isSupportedAction() }

    /**
     * Uses isInstance, so subclasses of the listed action classes are accepted too.
     */
    private fun VehicleAction.isSupportedAction() = supportedActions.any { it.isInstance(this) }

    /**
     * Each subscriber gets its own listener, which forwards every vehicle event to its emitter.
     */
    override fun observeVehicleEvents(): n<VehicleEvent> =
        n.z<VehicleEvent> { emitter ->
            val vehicle = velbeTia.vehicle
            val eventListener = VehicleEventListener { _, vehicleEvent -> emitter.onNext(vehicleEvent) }
            vehicle.addEventListener(eventListener)
            // Removes the listener from the same vehicle object it was added to, read once at
            // subscription.
            emitter.setCancellable { vehicle.removeEventListener(eventListener) }
        }.a1()

    /**
     * Completes when NorroRia synchronization reports a result and fails with the SDK's
     * VelbeTiaException otherwise.
     */
    override fun synchronizeNorroRia(): sysalio.velbetia.sdk.i40.a = sysalio.velbetia.sdk.i40.a.m { emitter ->
        emitSynchronizeResult(emitter)
    }

    private fun emitSynchronizeResult(emitter: b) {
        velbeTia.norroRia.synchronize(object : CompletionListener<Void, VelbeTiaException> {
            override fun onError(error: VelbeTiaException) = emitter.onError(error)
            // The Void result carries no data and is ignored; only completion is signalled.
            override fun onResult(result: Void?) = emitter.onComplete()
        })
    }

    /**
     * Bounded by the default timeout, converted to Long for the SDK call.
     */
    private fun processPermissionToken(
            permissionToken: String,
            callback: () -> Unit,
            error: (VelbeTiaException) -> Unit
    ) = velbeTia.securityManager.processPermissionTokenWithTimeout(
            permissionToken,
            bmwTimeoutProvider.defaultTimeout().toLong(),
            callback,
            error
    )

    /**
     * Synchronization gets the extended timeout, unlike token processing.
     */
    private fun runWithExtendedTimeout(
            callback: () -> Unit,
            error: (VelbeTiaException) -> Unit
    ) = velbeTia.securityManager.synchronizeWithTimeout(
            bmwTimeoutProvider.extendedTimeout().toLong(),
            callback,
            error
    )

    private companion object {

        // Action types this SDK wrapper is able to execute
        val supportedActions = setOf(
            UnlockDoorsAction::class, LockDoorsAction::class, SecureDoorsAction::class,
            EnableIgnitionAction::class, DisableIgnitionAction::class, FoldMirrorAction::class,
            UnfoldMirrorAction::class, DeleteCustomerDataAction::class,
            FlashLightsAction::class, GetFullVehicleStateAction::class, HonkHornAction::class,
            ResetHardwareAction::class, StopNavigationAction::class, StartNavigationAction::class,
            ShowInCarScreenAction::class, SetInCarLanguageAction::class
        )

        // Logs under the BMW_SDK scope with the throwable attached, so its stack trace appears in
        // the log.
        private fun logError(it: Throwable) {
            Logger.error(LogScope.BMW_SDK, "Error while executing actions", it)
        }

        // Keeps the original throwable inside ExecutionState.Failed, so subscribers can still read
        // the cause.
        private fun toFailedState(it: Throwable): n<ExecutionState> =
            n.B0(ExecutionState.Failed(it))
    }
}
