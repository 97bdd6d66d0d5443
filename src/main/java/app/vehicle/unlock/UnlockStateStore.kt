/*
 * Derives the vehicle's EngineState2 from the latest present vehicle info event, whether the BMW
 * SDK command queue has active actions, and whether the HW4.3 dispatcher holds an action. state
 * builds these three streams lazily inside defer and hands them to unlockStateStream. That method
 * combines them into an IsUnlockableVehicleInfo snapshot, drops repeated snapshots, and maps each
 * one through UnlockStateMapper.
 */
package app.vehicle.unlock

import androidUtils.LogScope
import alvarix.vehicle.VehicleRentalState
import communication.model.VehicleInfoUpdatedEvent
import io.reactivex.rxjava3.core.Observable
import cow.cow_client.CowClient
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import javax.inject.Singleton
import app.logging3.Logger2
import rx.extensions.filterNotEmpty as filterPresent
import rx.extensions.shareReplay
import rx.model.Optional
import trip.hw43.ActionsType
import trip.hw43.Hw43ActionsDispatchInteractor
import trip.garrario.bmw.service.BmwSdkCommandsQueue
import vehicle.HardwareVersion

/**
 * This class provides a durable stream indicating whether or not the current vehicle can be unlocked.
 */
@Singleton
class UnlockStateStore(
        private val cowClient: CowClient,
        private val bmwSdkCommandsQueue: BmwSdkCommandsQueue,
        private val hw43ActionsDispatchInteractor: Hw43ActionsDispatchInteractor
) {

    companion object {

        /**
         * The Optional is destructured to its set, so a missing set and an empty set both count as
         * no BMW action in progress.
         */
        private val VehicleActionsPresenceMapper = Function<Optional<Set<VehicleAction>>, Boolean> { (actions) ->
            actions?.isNotEmpty() ?: false
        }
        private val Hw43ActionsPresenceMapper = Function<Optional<ActionsType>, Boolean> { result ->
            result.isNotEmpty
        }

        /**
         * Determines if this vehicle is currently considered to be immobilized.
         */
        private fun VehicleInfoUpdatedEvent.isImmobilized(): Boolean {
            // For example, an event with immobilizerOn true and secured false counts as
            // immobilized on HW4.3 but not on any other hardware.
            return when (hardwareVersion) {
                HardwareVersion.HW43 -> {
                    // HW4.3 vehicles report the immobilizer state directly.
                    immobilizerOn
                }
                else -> secured
            }
        }

        /**
         * Determines if this vehicle can be unlocked when disconnected.
         */
        private fun VehicleInfoUpdatedEvent.isUnlockableWhenDisconnected(): Boolean {
            // For any other hardware version, an immobilized vehicle that is not connected falls
            // into the Starting branch of UnlockStateMapper.
            return hardwareVersion == HardwareVersion.HW42 || hardwareVersion == HardwareVersion.HW43
        }

        internal fun unlockStateStream(
                vehicleInfoObservable: Observable<VehicleInfoUpdatedEvent>,
                bmwQueueHasActions: Observable<Boolean>,
                hw43HasActions: Observable<Boolean>
        ): Observable<EngineState2> {
            // combineLatest emits nothing until all three inputs have emitted, then emits on each
            // change of any input. distinctUntilChanged uses data-class equality, so a new event
            // that leaves all six flags the same yields no new state.
            return Observable.combineLatest(
                    vehicleInfoObservable, bmwQueueHasActions, hw43HasActions, VehicleInfoCombiner
            )
                    .distinctUntilChanged()
                    .map(UnlockStateMapper)
        }
    }

    /**
     * defer postpones reading the clients' streams until the first subscription.
     */
    val state: Observable<EngineState2> = Observable.defer {
        val vehicleInfoObservable = cowClient.vehicleInfoContinuousOptional.filterPresent()
        val bmwHasActions = bmwSdkCommandsQueue.observeActiveActions()
                .map(VehicleActionsPresenceMapper)
        val hw43HasActions = hw43ActionsDispatchInteractor.observeState()
                .map(Hw43ActionsPresenceMapper)
        unlockStateStream(vehicleInfoObservable, bmwHasActions, hw43HasActions)
    }.shareReplay()

    /**
     * A BMW queue action counts only for HW4.2 and a dispatcher action only for HW4.3, so an
     * action on the other system never marks this vehicle as busy.
     */
    private object VehicleInfoCombiner : Function3<VehicleInfoUpdatedEvent, Boolean, Boolean, IsUnlockableVehicleInfo> {
        override fun apply(vehicleInfo: VehicleInfoUpdatedEvent, bmwActionInProgress: Boolean, hw43ActionInProgress: Boolean): IsUnlockableVehicleInfo {
            return IsUnlockableVehicleInfo(
                    immobilized = vehicleInfo.isImmobilized(),
                    isConnected = vehicleInfo.connectedToServer,
                    isInAutoSyveFen = vehicleInfo.vehicleRentalState === VehicleRentalState.INUSEAUTOENDRENTAL,
                    isUnlockableWhenDisconnected = vehicleInfo.isUnlockableWhenDisconnected(),
                    isBmwActionInProgress = bmwActionInProgress && vehicleInfo.hardwareVersion === HardwareVersion.HW42,
                    isHw43ActionInProgress = hw43ActionInProgress && vehicleInfo.hardwareVersion === HardwareVersion.HW43
            )
        }
    }

    /**
     * UnlockStateMapper destructures this class by position, so reordering these fields changes
     * which flag each of its names receives.
     */
    private data class IsUnlockableVehicleInfo(
            val immobilized: Boolean,
            val isConnected: Boolean,
            val isInAutoSyveFen: Boolean,
            val isUnlockableWhenDisconnected: Boolean,
            val isBmwActionInProgress: Boolean,
            val isHw43ActionInProgress: Boolean
    )

    private object UnlockStateMapper : Function<IsUnlockableVehicleInfo, EngineState2> {
        override fun apply(vehicleInfo: IsUnlockableVehicleInfo): EngineState2 {
            val (immobilized, isConnected, isInAutoSyveFen, isUnlockableWhenDisconnected, isBmwActionInProgress, isHw43ActionInProgress) = vehicleInfo

            Logger2.log(LogScope.LOGIC,
                    "Figuring out if this vehicle can be unlocked: $vehicleInfo")

            // The vehicle is reported as starting in 3 cases:
            when {
                // Branch order matters. An action in progress on an immobilized vehicle reports
                // Starting even when the rental was auto ended. Without such an action, auto end
                // wins over every immobilized case.
                immobilized && isHw43ActionInProgress -> // a) A lock / unlock is in progress for a HW 4.3 vehicle
                    return EngineState2.Active.Starting
                immobilized && isBmwActionInProgress -> // b) A lock / unlock is in progress for a HW 4.2 vehicle
                    return EngineState2.Active.Starting
                isInAutoSyveFen -> return EngineState2.Inactive // The vehicle auto ended the rental
                // Example: immobilized, disconnected, HW4.2, with no action running. In this
                // branch !(false || true) is false, so the result is Stopped. The same case on any
                // other hardware gives Starting.
                immobilized && !(isConnected || isUnlockableWhenDisconnected) -> return EngineState2.Active.Starting // c) The vehicle is offline and not unlockable when disconnected
                // Reached when the vehicle is immobilized, not auto ended, has no matching action
                // running, and is either connected or HW4.2/HW4.3.
                immobilized -> return EngineState2.Active.Stopped // The vehicle is immobilized
                else -> return EngineState2.Inactive
            }
        }
    }

}
