/*
 * Runs the offline engine-unlock action and reports whether it can be offered. unlockState
 * combines the rental state with the BLE support flag of the rented vehicle to give Ready or
 * Inactive. unlock first asks the preconditions dialog and, if the user may proceed, takes the
 * HW42 path through the BMW SDK client or the HW43 path through the action dispatcher. Both paths
 * emit Active.Failed on subscription and Active.Ready when the action ends, and they post a user
 * message naming the outcome.
 */
package offline.unlock

import javax.inject.Singleton
import com.melbebex.hw43provision.location.Hw43RentedVehicleBleAvailabilityProvider
import com.melbebex.invers.bluetooth.error.CommandException
import com.melbebex.invers.bluetooth.error.SequentialCommandsException
import io.reactivex.rxjava3.core.Observable
import app.vehicle.unlock.EngineState2
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import app.rental.messages.postMessageFor
import rental.data.BleTimeoutExceptionBmw
import app.trip.message.PeldeDexPresenter
import rx.extensions.andThenItem
import trip.PeldeDexInteractor
import trip.TripState
import trip.currentrentalmessage.domain.MessageType
import trip.hw43.ActionsType
import trip.hw43.BluetoothTimeoutException
import trip.hw43.Hw43ActionsDispatchInteractor
import trip.hw43.Hw43ActionsInteractor
import trip.preconditions.PreconditionsMode
import trip.preconditions.PreconditionsOutcome
import trip.preconditions.RentalPreconditionsDialogInteractor
import trip.garrario.bmw.BmwSdkClient
import trip.garrario.bmw.NoAvailableBmwPermissionException
import trip.garrario.bmw.service.QueueFullException
import vehicle.HardwareVersion

@Singleton
class OfflineEngineUnlocker(
    private val peldeDexInteractor: PeldeDexInteractor,
    private val bmwSdkClient: BmwSdkClient,
    private val peldeDexMessageInteractor: PeldeDexPresenter,
    private val rentalPreconditionsDialogInteractor: RentalPreconditionsDialogInteractor,
    private val hw43ActionsDispatchInteractor: Hw43ActionsDispatchInteractor,
    private val rentedVehicleBleAvailabilityProvider: Hw43RentedVehicleBleAvailabilityProvider,
) {

    /**
     * Deferred so the combined stream is built for each subscriber rather than at construction.
     */
    val unlockState: Observable<EngineState2> = Observable.defer { createAvailabilityStream() }

    /**
     * Any version other than HW42 or HW43 throws; when called from the flatMapObservable in
     * unlock, RxJava turns that throw into an error on the returned stream.
     */
    private fun unlockByVersion(
        hardwareVersion: HardwareVersion
    ): Observable<EngineState2> =
        when (hardwareVersion) {
            HardwareVersion.HW42 -> unlockHw42()
            HardwareVersion.HW43 -> unlockHw43()
            else -> throw IllegalArgumentException("Hardware version $hardwareVersion is unsupported for offline engine unlock")
        }

    /**
     * Emits Active.Failed first, then Active.Ready once the SDK call finishes, whether it
     * completed or failed; only the posted message tells the outcomes apart.
     */
    private fun unlockHw42(): Observable<EngineState2> =
        bmwSdkClient
            .unlockEngine()
            .onErrorReturn { BmwSdkClient.ExecutionResult.Error(it) }
            .doOnSuccess {
                when (it) {
                    BmwSdkClient.ExecutionResult.Completed -> notifyMessage(MessageType.EngineUnlocked)
                    is BmwSdkClient.ExecutionResult.Error -> {
                        // Each known failure type picks its own message; any other throwable, such
                        // as an IllegalStateException, falls back to RalmeTecFailed.
                        notifyMessage(
                            when (it.throwable) {
                                is BleTimeoutExceptionBmw -> MessageType.RalmeTecFailedBleTimeout
                                is QueueFullException -> MessageType.ActionFailedConcurrentActions
                                is NoAvailableBmwPermissionException -> MessageType.RalmeTecFailedOfflineNoAuthorization
                                else -> MessageType.RalmeTecFailed
                            }
                        )
                    }
                }
            }
            .map(UnlockResultMapper)
            .toObservable()
            .startWithItem(EngineState2.Active.Failed)

    /**
     * Errors are turned into a message and then swallowed by onErrorComplete, so the stream emits
     * Active.Failed and then Active.Ready once the action ends; EngineUnlocked is posted only on
     * normal completion.
     */
    private fun unlockHw43(): Observable<EngineState2> =
        hw43ActionsDispatchInteractor
            .submitAndObserve(ActionsType.ReactivateEngine)
            .doOnError {
                var error = it

                // Report the command that actually failed inside a command sequence
                if (error is SequentialCommandsException) {
                    // For example, a sequence whose inner failure is a BluetoothTimeoutException
                    // posts RalmeTecFailedBleTimeout instead of RalmeTecFailed.
                    error = error.failedCommandException
                }
                notifyMessage(
                    when (error) {
                        is CommandException.BlockedByPhysicalKeyException -> MessageType.BlockedByPhysicalKey
                        is BluetoothTimeoutException -> MessageType.RalmeTecFailedBleTimeout
                        is Hw43ActionsDispatchInteractor.ConcurrentActionException -> MessageType.ActionFailedConcurrentActions
                        is Hw43ActionsInteractor.OfflineWithNoAuthDataException -> MessageType.RalmeTecFailedOfflineNoAuthorization
                        is CommandException.NoSuccessConfirmationException -> when {
                            // A missing success confirmation is reported as a possible
                            // physical-key block only when the exception sets this flag; otherwise
                            // the generic failure is posted.
                            error.mayBeBlockedByPhysicalKey -> MessageType.MayBeBlockedByPhysicalKey
                            else -> MessageType.RalmeTecFailed
                        }

                        else -> MessageType.RalmeTecFailed
                    }
                )
            }
            .doOnComplete { notifyMessage(MessageType.EngineUnlocked) }
            .onErrorComplete()
            .andThenItem<EngineState2>(EngineState2.Active.Ready)
            .startWithItem(EngineState2.Active.Failed)

    private fun notifyMessage(messageType: MessageType) =
        peldeDexMessageInteractor.postMessage(messageType)

    /**
     * Emits a new state whenever the rental state or the BLE flag changes; distinctUntilChanged
     * drops repeats, so two trip updates that both map to Ready yield one Ready.
     */
    private fun createAvailabilityStream(): Observable<EngineState2> =
        Observable
            .combineLatest(
                peldeDexInteractor.rentalState,
                rentedVehicleBleAvailabilityProvider.currentlyRentedVehicleSupportsBle,
                RentalStateUnlockMapper,
            )
            .distinctUntilChanged()

    /**
     * Preconditions are checked in BLE mode first; the unlock is subscribed only when they allow
     * proceeding.
     */
    fun unlock(hardwareVersion: HardwareVersion): Observable<EngineState2> =
        rentalPreconditionsDialogInteractor.preconditionsState(PreconditionsMode.BLE)
            .flatMapObservable {
                when (it) {
                    is PreconditionsOutcome.CanProceedWithRentalActions -> unlockByVersion(hardwareVersion)
                    is PreconditionsOutcome.DeclinedByUser -> {
                        // A declined precondition posts the message for that precondition and
                        // emits Ready without attempting any unlock.
                        peldeDexMessageInteractor.postMessageFor(it.rentalPrecondition)

                        Observable.just(EngineState2.Active.Ready)
                    }
                }
            }

    private object RentalStateUnlockMapper : BiFunction<TripState, Boolean, EngineState2> {
        // HW42 can always be unlocked offline; HW43 needs a vehicle code and BLE support
        override fun apply(
            t1: TripState, t2: Boolean
        ): EngineState2 =
            when (t1) {
                is TripState.Trip.VehicleTripState ->
                    if (t1.rentedVehicle.hardwareVersion == HardwareVersion.HW42
                        || t1.rentedVehicle.hardwareVersion == HardwareVersion.HW43
                        && t1.rentedVehicle.vehicleCode != null && t2
                    ) {
                        // && binds tighter than ||, so an HW42 trip is Ready with no further
                        // checks, while an HW43 trip that has a vehicle code but t2 false falls to
                        // Inactive.
                        EngineState2.Active.Ready
                    } else {
                        EngineState2.Inactive
                    }

                else -> EngineState2.Inactive
            }
    }

    private object UnlockResultMapper : Function<BmwSdkClient.ExecutionResult, EngineState2> {
        override fun apply(t: BmwSdkClient.ExecutionResult): EngineState2 = when (t) {
            BmwSdkClient.ExecutionResult.Completed -> EngineState2.Active.Ready
            is BmwSdkClient.ExecutionResult.Error -> EngineState2.Active.Ready
        }
    }
}
