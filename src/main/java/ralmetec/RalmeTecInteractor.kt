/*
 * Decides whether the engine of a rented vehicle can be re-enabled, and carries out that unlock
 * over one of several routes. unlockState combines rental, network, COW connection and driver
 * state into an EngineState2 stream, exposed by getUnlockState. unlockEngine reads vehicle info
 * once. HW42 and HW43 vehicles pass a BLE preconditions check and then unlock through the BMW SDK
 * (HW42), an HW43 reactivation action, or a COW fallback; any other vehicle unlocks through COW
 * directly. Every route emits UnlockState values, which unlockEngine turns into user messages as
 * side effects and then maps to SessionState.
 */
package ralmetec

import android.annotation.SuppressLint
import androidUtils.LogScope
import com.melbebex.hw43provision.location.Hw43RentedVehicleBleAvailabilityProvider
import communication.model.VehicleInfoUpdatedEvent
import communication.net.RetryWhenCowConnected
import communication.notifications.NotificationUtil
import app.config.EnabledStateSource
import cow.CowConnectionState
import cow.CowError
import cow.cow_client.CowClient
import cow.driver.incoming.DriverStateUtil
import cow.lifecycle.CowConnectivity
import cow.lifecycle.CowDriverStateRepository
import cow.rental.UnlockVehicleEngineFailedException
import app.vehicle.unlock.EngineState2
import app.vehicle.unlock.UnlockStateStore
import errors.ResultError
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function3
import app.logging3.Logger2 as Logger
import dagger.Reusable
import app.rental.messages.postMessageFor
import rental.data.BleTimeoutExceptionBmw
import app.trip.message.PeldeDexPresenter
import rx.extensions.andThenItem as andThenJust
import rx.extensions.filterNotEmpty as filterPresent
import rx.extensions.pairWithPrevious
import singletons.InversBluetoothSdkRepository
import trip.PeldeDexInteractor
import trip.TripState
import trip.currentrentalmessage.domain.MessageType
import trip.hw43.ActionsType
import trip.hw43.BluetoothTimeoutException
import trip.hw43.Hw43ActionsDispatchInteractor
import trip.preconditions.PreconditionsMode
import trip.preconditions.PreconditionsOutcome
import trip.preconditions.RentalPreconditionsDialogInteractor
import trip.garrario.bmw.BmwSdkClient
import trip.garrario.bmw.UsageCorrelationIdProvider
import trip.garrario.bmw.service.QueueFullException
import vehicle.HardwareVersion

@Reusable
class RalmeTecInteractor(
    private val cowClient: CowClient,
    private val isEngineUnlockableProvider: UnlockStateStore,
    private val networkConnectivityProvider: EnabledStateSource,
    private val cowConnectivity: CowConnectivity,
    private val cowDriverStateRepository: CowDriverStateRepository,
    private val bmwSdkClient: BmwSdkClient,
    private val peldeDexMessageInteractor: PeldeDexPresenter,
    private val notificationUtil: NotificationUtil,
    private val peldeDexInteractor: PeldeDexInteractor,
    private val rentalPreconditionsDialogInteractor: RentalPreconditionsDialogInteractor,
    private val usageCorrelationIdProvider: UsageCorrelationIdProvider,
    private val inversBluetoothSdkRepository: InversBluetoothSdkRepository,
    private val hw43ActionsDispatchInteractor: Hw43ActionsDispatchInteractor,
    private val rentedVehicleBleAvailabilityProvider: Hw43RentedVehicleBleAvailabilityProvider
) {

    // Inactive unless in an online rental with network, an authenticated COW connection and a COW driver in rental
    @SuppressLint("MissingDoc")
    private val unlockState: Observable<EngineState2> = Observable.defer {
        // switchMap drops the inner combined stream as soon as the rental stops being online, so
        // the three sources are only subscribed to during an online rental.
        observeInRental().switchMap { isInRental ->
            if (isInRental)
                // combineLatest emits nothing until each of the three sources has emitted at least
                // once. After that, any change recomputes the AND; for example, network true, COW
                // false and driver true gives false.
                Observable.combineLatest(
                    networkConnectivityProvider.enabledState(),
                    observeCowConnected(),
                    cowDriverStateRepository.driverState
                        .map { DriverStateUtil.isInRental(it) },
                    Function3 { isNetworkEnabled: Boolean, isCowConnected: Boolean, isCowDriverInRental: Boolean ->
                        isNetworkEnabled && isCowConnected && isCowDriverInRental
                    }
                ).switchMap { isEngineUnlockable ->
                    if (isEngineUnlockable)
                        // While all three conditions hold, the store's state is passed through.
                        // When any of them drops, switchMap unsubscribes from the store and
                        // Inactive is emitted instead.
                        isEngineUnlockableProvider.state
                    else
                        Observable.just(EngineState2.Inactive)
                }
            else
                Observable.just(EngineState2.Inactive)
        }.pairWithPrevious().map { (_, current) -> current }
    }

    /**
     * Returns the same deferred Observable each time, so each subscriber triggers its own
     * subscription to the upstream sources.
     */
    fun getUnlockState(): Observable<EngineState2> {
        return unlockState
    }

    /**
     * Emits SessionState values for one unlock attempt, and nothing starts until it is subscribed.
     * Vehicle info is read once per subscription, so a hardware change during the attempt is not
     * seen.
     */
    fun unlockEngine(): Observable<SessionState> {
        return cowClient.getVehicleInfoOnce()
            .flatMapObservable { (vehicleInfoEvent) ->
                if (vehicleInfoEvent != null && isHw42Or43(vehicleInfoEvent)) {
                    // The preconditions outcome is a Single, so only the first dialog result
                    // decides whether this attempt proceeds.
                    rentalPreconditionsDialogInteractor.preconditionsState(PreconditionsMode.BLE)
                        .flatMapObservable { preconditionsState: PreconditionsOutcome ->
                            when (preconditionsState) {
                                is PreconditionsOutcome.CanProceedWithRentalActions -> unlockForHardwareVersion(
                                    vehicleInfoEvent.hardwareVersion
                                )
                                is PreconditionsOutcome.DeclinedByUser -> {
                                    // When the user declines, a message for the failed
                                    // precondition is posted and Locked is emitted. No unlock
                                    // request is sent.
                                    peldeDexMessageInteractor.postMessageFor(preconditionsState.rentalPrecondition)
                                    Observable.just(UnlockState.Locked)
                                }
                            }
                        }
                } else {
                    unlockViaCow()
                }
            }
            .doOnNext { unlockState ->
                when (unlockState) {
                    // Idle marks a completed unlock on every route. The alert notification is
                    // removed and the user is told the engine is unlocked.
                    UnlockState.Idle -> {
                        notificationUtil.cancelAlertNotification()
                        peldeDexMessageInteractor.postMessage(MessageType.EngineUnlocked)
                    }
                    is UnlockState.UnlockFailed -> {
                        // Timeouts from either BLE stack share one message. The HW43 dispatcher's
                        // concurrency error and the SDK's queue-full error share another. Any
                        // other cause gets the generic failure message.
                        peldeDexMessageInteractor.postMessage(
                            when (val exception = unlockState.throwable) {
                                is BluetoothTimeoutException,
                                is BleTimeoutExceptionBmw -> MessageType.RalmeTecFailedBleTimeout
                                is Hw43ActionsDispatchInteractor.ConcurrentActionException,
                                is QueueFullException -> MessageType.ActionFailedConcurrentActions
                                else -> MessageType.RalmeTecFailed
                            }
                        )
                    }
                    // Only the COW route emits Unlocked, when COW reports that the ignition is on,
                    // and it is shown to the user as a failure message.
                    UnlockState.Unlocked -> {
                        peldeDexMessageInteractor.postMessage(MessageType.RalmeTecFailedIgnitionIsOn)
                    }
                    // Locked already had its message posted in the declined branch, and Unlocking
                    // is an in-progress state, so neither posts anything here.
                    UnlockState.Locked,
                    UnlockState.Unlocking -> Unit
                }
            }
            .map {
                // This when is an expression with no else branch, so adding a new UnlockState
                // subtype forces a mapping to be added here.
                when (it) {
                    UnlockState.Idle -> SessionState.Ready
                    UnlockState.Unlocking -> SessionState.Stopped
                    is UnlockState.UnlockFailed -> SessionState.Starting
                    UnlockState.Unlocked -> SessionState.Starting
                    UnlockState.Locked -> SessionState.Failed
                }
            }
            .startWithItem(SessionState.Failed)
    }

    /**
     * True only for HW42 and HW43, the two versions that unlockForHardwareVersion handles without
     * throwing.
     */
    private fun isHw42Or43(vehicleInfoEvent: VehicleInfoUpdatedEvent) =
        vehicleInfoEvent.hardwareVersion == HardwareVersion.HW42 ||
                vehicleInfoEvent.hardwareVersion == HardwareVersion.HW43

    /**
     * Takes only the current BLE support flag. If the vehicle lacks BLE support, the SDK is never
     * consulted; otherwise the connection state of the first present SDK instance is read once.
     */
    private fun isRentedVehicleBleAvailable(): Single<Boolean> {
        return rentedVehicleBleAvailabilityProvider.currentlyRentedVehicleSupportsBle
            .firstOrError().flatMap { supportsBle ->
                if (supportsBle) {
                    // filterPresent waits until an SDK instance exists, so this Single does not
                    // complete while the SDK is absent.
                    inversBluetoothSdkRepository.observeSdk()
                        .filterPresent()
                        .firstOrError()
                        .map { it.isConnected() }
                } else {
                    Single.just(false)
                }
            }
    }

    /**
     * Only the authenticated connected state counts as connected; a connection that is not yet
     * authenticated yields false.
     */
    private fun observeCowConnected(): Observable<Boolean> {
        return cowConnectivity.distinctState
            .map { it == CowConnectionState.COW_CONNECTED_AUTHENTICATED }
    }

    /**
     * distinctUntilChanged stops repeated trip-state updates with the same online flag from
     * restarting the switchMap in unlockState.
     */
    private fun observeInRental(): Observable<Boolean> {
        return peldeDexInteractor.rentalState
            .map { it is TripState.Trip.VehicleTripState.Online }
            .distinctUntilChanged()
    }

    /**
     * Called only after isHw42Or43 has passed. Any other version throws IllegalArgumentException
     * inside the flatMapObservable lambda, which Rx turns into an error on the returned stream.
     */
    private fun unlockForHardwareVersion(hardwareVersion: HardwareVersion): Observable<UnlockState> {
        return when (hardwareVersion) {
            HardwareVersion.HW42 -> unlockViaSdk()
            HardwareVersion.HW43 -> {
                // An HW43 vehicle with BLE support and a connected SDK uses the reactivation
                // action. Otherwise the unlock falls back to COW.
                isRentedVehicleBleAvailable().flatMapObservable { bleAvailable ->
                    if (bleAvailable) {
                        Logger.info(LogScope.HW43_ACTIONS, "Reactivating engine normally")
                        unlockViaReactivation()
                    } else {
                        Logger.warn(
                            LogScope.HW43_ACTIONS,
                            "Falling back to COW unlock because of missing token"
                        )
                        unlockViaCow()
                    }
                }
            }
            else -> throw IllegalArgumentException("Unlocking via SDK is not supported for $hardwareVersion")
        }
    }

    /**
     * The correlation id is fetched once per attempt and sent with the COW request. The stream
     * emits Unlocking first, then Idle on success.
     */
    private fun unlockViaCow(): Observable<UnlockState> {
        return usageCorrelationIdProvider.getCorrelationIdOnce()
            .flatMapObservable {
                cowClient.unlockVehicleEngine(it.value)
                    .toSingle<UnlockState> { UnlockState.Idle }
                    .onErrorResumeNext {
                        // Only UnlockVehicleEngineFailedException becomes a state. The ignition-on
                        // detail maps to Unlocked, and any other detail maps to UnlockFailed
                        // carrying the exception.
                        if (it is UnlockVehicleEngineFailedException) {
                            if (it.error.detail == CowError.Detail.UNBLOCK_VEHICLE_IGNITION_ON) {
                                Single.just(UnlockState.Unlocked)
                            } else {
                                Single.just(UnlockState.UnlockFailed(it))
                            }
                        } else {
                            // Any other error is rethrown and ends the stream with onError rather
                            // than an UnlockFailed state, so unlockEngine posts no message for it.
                            Single.error(it)
                        }
                    }
                    .toObservable()
                    .startWithItem(UnlockState.Unlocking)
            }
    }

    /**
     * Maps the SDK's single result to Idle or UnlockFailed. Unlocking is emitted first, so
     * subscribers see progress before the SDK answers.
     */
    private fun unlockViaSdk(): Observable<UnlockState> {
        return bmwSdkClient.unlockEngine()
            .map {
                when (it) {
                    BmwSdkClient.ExecutionResult.Completed -> UnlockState.Idle
                    is BmwSdkClient.ExecutionResult.Error -> UnlockState.UnlockFailed(it.throwable)
                }
            }
            .toObservable()
            .flatMap {
                // A failure is reported to COW first, then the state is emitted
                if (it is UnlockState.UnlockFailed) {
                    val resultError = ResultError(it.throwable)
                    // retryWhen re-subscribes to the failure report according to COW connectivity
                    // changes. concatWith emits the UnlockFailed state only after the report
                    // completes, so the failure message in unlockEngine waits for the report.
                    cowClient.sendUnlockVehicleEngineFailed(
                        resultError.errorMessage,
                        resultError.errorCode,
                        resultError.errorMessage
                    )
                        .toObservable<UnlockState>()
                        .retryWhen(
                            RetryWhenCowConnected.create(
                                cowConnectivity.distinctState
                            )
                        )
                        .concatWith(Observable.just(it))
                } else {
                    // A successful unlock passes straight through without contacting COW.
                    Observable.just(it)
                }
            }
            .startWithItem(UnlockState.Unlocking)
    }

    /**
     * Follows the same pattern as unlockViaSdk for HW43: it submits the reactivation action and
     * emits Idle once the action completes.
     */
    private fun unlockViaReactivation(): Observable<UnlockState> {
        return hw43ActionsDispatchInteractor
            .submitAndObserve(ActionsType.ReactivateEngine)
            .andThenJust<UnlockState>(UnlockState.Idle)
            .onErrorReturn {
                // Every error from the action becomes UnlockFailed, including BLE timeouts and
                // concurrent-action errors, so unlockEngine can choose a message by exception
                // type.
                UnlockState.UnlockFailed(it)
            }
            .flatMap {
                // A failure is reported to COW first, then the state is emitted
                if (it is UnlockState.UnlockFailed) {
                    val resultError = ResultError(it.throwable)
                    // Uses the same report-then-emit order as unlockViaSdk, with the same retry
                    // driven by COW connectivity.
                    cowClient.sendUnlockVehicleEngineFailed(
                        resultError.errorMessage,
                        resultError.errorCode,
                        resultError.errorMessage
                    )
                        .toObservable<UnlockState>()
                        .retryWhen(
                            RetryWhenCowConnected.create(
                                cowConnectivity.distinctState
                            )
                        )
                        .concatWith(Observable.just(it))
                } else {
                    Observable.just(it)
                }
            }
            .startWithItem(UnlockState.Unlocking)
    }
}
