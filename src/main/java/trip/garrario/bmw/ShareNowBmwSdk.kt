/*
 * Adapts the VelbeTia vehicle SDK to GarraRioBmwExecutor: executeActions picks a BLE or HTTP
 * executor by channel, and client registration, connection state, RSSI and disconnect go to a
 * connection manager. The permission, vehicle and event calls go to the security manager and
 * vehicle of the VelbeTia accessor. The connection manager and both executors get lambdas that
 * read the accessor at call time instead of at construction. Callback-based permission calls are
 * wrapped in callSync so applyPermissionToken and release block. Vehicle events are bridged from a
 * listener into a shared Observable.
 */
package trip.garrario.bmw

import android.content.Context

import androidUtils.LogScope

import app.logging3.Logger2 as Logger

import audit.AuditReporter

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

import app.config.VehicleActionStatus

import de.sysalio.odm.techonlysdk.CommunicationChannel
import de.sysalio.odm.techonlysdk.VelbeTia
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

import rx.model.Optional

import trip.ble.BleConnection
import trip.ble.ConnectionState
import trip.garrario.GarraRioAuditLogger
import trip.garrario.bmw.ble.BmwVehicleConnectionManager
import trip.garrario.bmw.executors.BleVehicleActionExecutor
import trip.garrario.bmw.executors.HttpVehicleActionExecutor
import trip.garrario.bmw.executors.RetryPolicies
import trip.garrario.bmw.executors.VehicleActionExecutor
import trip.garrario.bmw.historization.BmwNorroRia
import trip.garrario.bmw.historization.InRentalBmwHistorizationEnabledRepository
import trip.garrario.bmw.logging.VehicleActionAuditLogger
import trip.garrario.bmw.velbetia.VelbeTiaAccessor
import trip.garrario.bmw.velbetia.callSync
import trip.garrario.bmw.velbetia.processPermission
import trip.garrario.bmw.velbetia.revokePermission

import timeout.BmwTimeoutProvider

class ShareNowBmwSdk(
    private val velbeTia: VelbeTiaAccessor,
    context: Context,
    auditSupervisor: AuditReporter,
    private val timeoutScheduler: Scheduler,
    private val bmwTimeoutProvider: BmwTimeoutProvider,
    usageCorrelationIdProvider: UsageCorrelationIdProvider,
    actionsCompletionAuditLogger: VehicleActionAuditLogger,
    mockedData: VehicleActionStatus,
    inRentalBmwHistorizationEnabledRepository: InRentalBmwHistorizationEnabledRepository,
    retryPoliciesProvider: RetryPolicies
) : GarraRioBmwExecutor {

    interface Factory {
        fun create(velbeTiaFacade: VelbeTiaAccessor): ShareNowBmwSdk
    }

    /**
     * The lambdas defer reading the VelbeTia accessor until the manager needs it, so a replaced
     * SDK instance is picked up instead of the one present at construction.
     */
    private val connectionManager = BmwVehicleConnectionManager(context,
        { velbeTia.getLifecycleManager() },
        { velbeTia.isNotCurrentInstance() })
    /**
     * The BLE executor is the only one given this instance, the retry policies, the historization
     * repository and an auditor built from the audit reporter and correlation id provider.
     */
    private val bleVehicleActionExecutor = BleVehicleActionExecutor(
        context,
        { velbeTia.getVehicle() },
        this,
        timeoutScheduler,
        bmwTimeoutProvider,
        BmwNorroRia(auditSupervisor, usageCorrelationIdProvider),
        actionsCompletionAuditLogger,
        mockedData,
        inRentalBmwHistorizationEnabledRepository,
        retryPoliciesProvider = retryPoliciesProvider
    )

    /**
     * The HTTP executor gets only the vehicle supplier, the timeout scheduler, the audit logger
     * and the mocked data, with no retry policies or historization.
     */
    private val httpVehicleActionExecutor = HttpVehicleActionExecutor(
        { velbeTia.getVehicle() },
        timeoutScheduler,
        actionsCompletionAuditLogger,
        mockedData
    )

    /**
     * Results arrive only through the callbacks, with the provider's process timeout widened to
     * Long; applyPermissionToken wraps this in callSync to make it blocking.
     */
    private fun processPermissionToken(
        permission: String,
        onSuccess: () -> Unit,
        onError: (VelbeTiaException) -> Unit
    ) {
        velbeTia.getSecurityManager().processPermission(
            permission,
            bmwTimeoutProvider.processPermissionTimeout().toLong(),
            onSuccess,
            onError
        )
    }

    /**
     * Revokes the current permission through the security manager with the provider's revoke
     * timeout; release is its only caller.
     */
    private fun callVehicleSync(
        onSuccess: () -> Unit,
        onError: (VelbeTiaException) -> Unit
    ) {
        velbeTia.getSecurityManager().revokePermission(
            bmwTimeoutProvider.revokePermissionTimeout().toLong(),
            onSuccess,
            onError
        )
    }

    /**
     * Executes the given set of actions over the given communication channel.
     *
     * @param scheduler an scheduler that is used for the execution of the actions.
     * @return an observable that starts with the in-progress result and emits a failed result on error.
     */
    override fun executeActions(
        actions: Set<VehicleAction>,
        garraRioAuditLogger: GarraRioAuditLogger?,
        scheduler: Scheduler,
        actionExecutionTimeoutMillis: Int,
        communicationChannel: CommunicationChannel
    ): Observable<SendDestinationResult> {
        // The when is used as an expression, so it must cover every CommunicationChannel value,
        // and a new value must be mapped to an executor here before this compiles.
        val vehicleActionExecutor: VehicleActionExecutor = when (communicationChannel) {
            CommunicationChannel.BLE -> {
                bleVehicleActionExecutor
            }

            CommunicationChannel.HTTP -> {
                httpVehicleActionExecutor
            }
        }
        // startWithItem sits below doOnSubscribe, so InProgress is emitted before the executor's
        // stream is subscribed; for a set holding one unsupported action a subscriber sees
        // InProgress, then Failed carrying an IllegalArgumentException, then completion.
        return vehicleActionExecutor.executeActions(
            actions = actions,
            actionExecutionTimeoutMillis = actionExecutionTimeoutMillis,
            garraRioAuditLogger = garraRioAuditLogger,
            scheduler = scheduler
        )
            .toObservable()
            .doOnSubscribe {
                // getPermissionValidity is queried on every subscription only to build this log
                // line, so a failing security manager call ends this subscription with an error.
                Logger.warn(
                    LogScope.BMW_SDK,
                    "Start executing actions $actions over channel $communicationChannel with token: ${getPermissionValidity().name}"
                )
                // An exception thrown in doOnSubscribe is delivered downstream as onError, so it
                // is logged by doOnError and turned into Failed like any executor error.
                require(!actions.containsUnsupportedAction()) { "Execution failed for bmwSdk action - we don't support this action yet" }
            }
            .doOnError { Logger.error(LogScope.BMW_SDK, "Error while executing actions", it) }
            .startWithItem(SendDestinationResult.InProgress)
            .onErrorResumeNext {
                // Every error becomes a final Failed item followed by completion, so subscribers
                // never receive onError from this stream.
                return@onErrorResumeNext Observable.just(SendDestinationResult.Failed(it))
            }
    }

    /**
     * Synchronizes the pending events of the VelbeTia SDK.
     */
    override fun initialize(): Completable =
        Completable.create { emitter ->
            VelbeTia.synchronizeEvents(object : CompletionListener<Void, VelbeTiaException> {
                // The Void result is ignored and completion alone marks success; this uses the
                // static VelbeTia call, not the accessor, so it does not depend on which instance
                // the accessor holds.
                override fun onResult(result: Void?) {
                    emitter.onComplete()
                }

                override fun onError(error: VelbeTiaException) {
                    emitter.onError(error)
                }
            })
        }

    /**
     * Registers a client with the given name at the connection manager.
     */
    override fun registerClient(clientName: String): BleConnection.BleConnectionHandle =
        connectionManager.registerClient(clientName)

    override fun getCurrentState(): ConnectionState = connectionManager.getCurrentState()

    /**
     * Observes the connection state of the connection manager.
     */
    override fun observeState(): Observable<ConnectionState> = connectionManager.observeState()

    /**
     * Processes the given permission token and waits until it is done; an error of the SDK is rethrown.
     */
    override fun applyPermissionToken(permissionToken: String) {
        // Adapts processPermissionToken to the success and error callback pair that callSync
        // expects.
        val processLambda: (() -> Unit, (VelbeTiaException) -> Unit) -> Unit = { onSuccess, onError ->
            processPermissionToken(permissionToken, onSuccess, onError)
        }
        callSync(processLambda)
    }

    /**
     * Returns the validity of the current permission.
     *
     * @see PermissionValidity
     **/
    override fun getPermissionValidity(): PermissionValidity =
        velbeTia.getSecurityManager().checkPermission().validity

    /**
     * Returns true if the validity of the permission is VALID, otherwise false.
     */
    override fun isVehicleConnected(): Boolean {
        // Connection is judged only by permission validity, not by the connection manager's state;
        // every other validity value gives false.
        return getPermissionValidity() == PermissionValidity.VALID
    }

    /**
     * Disconnect from vehicle
     */
    override fun disconnect() {
        // Only the connection manager is disconnected; the permission is left untouched, and
        // release is where it is revoked.
        connectionManager.disconnect()
    }

    /**
     * Read from the accessor's current vehicle on each access, with no caching.
     */
    override val vehicleId: String get() = velbeTia.getVehicle().vin

    /**
     * Runs the SDK call synchronously and rethrows its error.
     */
    override fun release() {
        // Blocks while the permission is revoked through callVehicleSync; a failure is rethrown by
        // callSync.
        callSync { onSuccess, onError ->
            callVehicleSync(onSuccess, onError)
        }
    }

    /**
     * Returns the RSSI from the connection manager.
     */
    override fun observeRssi(): Single<Optional<Int>> = connectionManager.observeRssi()

    override fun observeVehicleEvents(): Observable<VehicleEvent> {
        // The vehicle is read when the first subscriber arrives; share() lets later subscribers
        // reuse one listener, which is removed once the last subscriber disposes, while each call
        // to this method builds a separate shared stream.
        return Observable.create { emitter ->
            velbeTia.getVehicle().apply {
                val listener = VehicleEventListener { _, event ->
                    emitter.onNext(event)
                }

                addEventListener(listener)
                emitter.setCancellable { removeEventListener(listener) }
            }
        }.share()
    }

    companion object {
        /**
         * Allowlist checked with isInstance, so subclasses of these action classes are accepted
         * too.
         */
        private val SUPPORTED_ACTIONS = setOf(
            UnlockDoorsAction::class,
            LockDoorsAction::class,
            SecureDoorsAction::class,
            EnableIgnitionAction::class,
            DisableIgnitionAction::class,
            FoldMirrorAction::class,
            UnfoldMirrorAction::class,
            DeleteCustomerDataAction::class,
            FlashLightsAction::class,
            GetFullVehicleStateAction::class,
            HonkHornAction::class,
            ResetHardwareAction::class,
            StopNavigationAction::class,
            StartNavigationAction::class,
            ShowInCarScreenAction::class,
            SetInCarLanguageAction::class
        )
    }

    /**
     * An empty set yields false, so executing no actions passes the check.
     */
    private fun Set<VehicleAction>.containsUnsupportedAction(): Boolean = any { !it.isSupportedAction() }

    private fun VehicleAction.isSupportedAction(): Boolean =
        SUPPORTED_ACTIONS.any { it.isInstance(this) }
}
