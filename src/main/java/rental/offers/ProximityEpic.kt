/*
 * Turns the shared state stream into proximity actions by picking a source for the vehicle's
 * hardware version. HW42 reads the connection lifecycle from each state and combines it with a
 * feature toggle. HW43 ignores the state and maps readings from the channel source. Any other
 * version emits UNSUITABLE and then ProximityDialogConfirmed at once. The switchMap restarts the
 * source only when the hardware version changes. Dialog confirm and dismiss actions from the UI
 * are pushed through a relay and merged into the same output.
 */
package rental.offers

import app.rssi.SignalState
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import app.config.ChannelSource
import app.config.FeatureToggles
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleErrorReason
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleStateType
import scopes.Injectable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import rental.tordavan.domain.TordaVanState
import rental.tordavan.domain.model.ParcelableLifecycleState
import rental.tordavan.domain.model.TordaVanAction
import rental.tordavan.domain.redux.actioncreators.HardwareProximityState.DETECTED
import rental.tordavan.domain.redux.actioncreators.HardwareProximityState.FATAL_ERROR
import rental.tordavan.domain.redux.actioncreators.HardwareProximityState.NOT_DETECTED
import rental.tordavan.domain.redux.actioncreators.HardwareProximityState.UNSUITABLE
import rx.model.Optional
import rx.model.toOptional
import toggle.data.Feature
import vehicle.HardwareVersion

/**
 * The class is itself the epic function, so it can be used wherever a state-to-action function is
 * expected.
 */
@Injectable
class ProximityEpic(
    private val featureToggleProvider: FeatureToggles,
    private val hw43SignalStrengthRepository: ChannelSource,
) : (Observable<TordaVanState>) -> Observable<TordaVanAction> {

    /**
     * A PublishRelay keeps no buffer, so actions accepted while nothing is subscribed to the
     * stream from invoke are dropped. Every subscriber of invoke's result receives the same dialog
     * actions.
     */
    private val actionRelay = PublishRelay.create<TordaVanAction>()

    // The proximity source depends on the vehicle's hardware version
    override fun invoke(recursiveState: Observable<TordaVanState>): Observable<TordaVanAction> =
        recursiveState.map(VehicleHardwareVersionMapper)
            .distinctUntilChanged()
            .switchMap { hardwareVersion ->
                when (hardwareVersion) {
                    // Maps the same state stream again, so lifecycle changes reach the mapper
                    // without restarting the switchMap. Only a change of hardware version restarts
                    // it.
                    HardwareVersion.HW42 -> {
                        val lifecycleObservable = recursiveState.map(LifecycleOptionalMapper)
                        proximityFromLifecycle(lifecycleObservable)
                    }
                    // Readings are not deduplicated here, so each repeated reading emits another
                    // action.
                    HardwareVersion.HW43 -> hw43SignalProximity()
                    else -> Observable.fromArray(
                        TordaVanAction.ProximityStateChanged(UNSUITABLE),
                        TordaVanAction.ProximityDialogConfirmed,
                    )
                }
            }.mergeWith(actionRelay)

    /**
     * Called from outside the stream; the action reaches subscribers through the relay merged in
     * invoke.
     */
    fun dismissProximityDialog() {
        actionRelay.accept(TordaVanAction.ProximityDialogDismissed)
    }

    fun confirmProximityDialog() {
        actionRelay.accept(TordaVanAction.ProximityDialogConfirmed)
    }

    /**
     * combineLatest emits nothing until both the lifecycle stream and the toggle have emitted
     * once. After that, a change on either side produces a new pair. distinctUntilChanged then
     * drops consecutive actions that are equal by their equals.
     */
    private fun proximityFromLifecycle(
        stateObservable: Observable<Optional<ParcelableLifecycleState>>,
    ): Observable<TordaVanAction.ProximityStateChanged> =
        Observable.combineLatest(
            stateObservable,
            featureToggleProvider.isEnabled(Feature.PRESENT_BLE_TROUBLESHOOTING_SCREEN),
            LifecycleEnabledPairer,
        )
            .map(LifecyclePairToProximityMapper)
            .distinctUntilChanged()

    private fun hw43SignalProximity() = hw43SignalStrengthRepository.observe()
        .map(SignalStateToProximityMapper)

    private object VehicleHardwareVersionMapper : Function<TordaVanState, HardwareVersion> {
        // A state without a hardware version throws IllegalStateException here, which terminates
        // the whole stream returned by invoke with an error.
        override fun apply(state: TordaVanState) = checkNotNull(state.vehicle.hardwareVersion) {
            "Vehicle had no hardware version."
        }
    }

    private object LifecycleOptionalMapper : Function<TordaVanState, Optional<ParcelableLifecycleState>> {
        /**
         * RxJava 3 forbids null items, so the possibly absent HW42 connection state travels
         * wrapped in an Optional.
         */
        override fun apply(state: TordaVanState) = state.hw42ConnectionState.toOptional()
    }

    private object LifecycleEnabledPairer : BiFunction<Optional<ParcelableLifecycleState>, Boolean, Pair<Optional<ParcelableLifecycleState>, Boolean>> {
        override fun apply(
            stateOptional: Optional<ParcelableLifecycleState>,
            enabled: Boolean,
        ) = stateOptional to enabled
    }

    private object LifecyclePairToProximityMapper :
        Function<Pair<Optional<ParcelableLifecycleState>, Boolean>, TordaVanAction.ProximityStateChanged> {
        override fun apply(value: Pair<Optional<ParcelableLifecycleState>, Boolean>): TordaVanAction.ProximityStateChanged {
            val (stateOptional, epicEnabled) = value
            return when {
                // When the PRESENT_BLE_TROUBLESHOOTING_SCREEN toggle is off, the result is
                // UNSUITABLE whatever the lifecycle state is.
                !epicEnabled -> TordaVanAction.ProximityStateChanged(UNSUITABLE)
                else -> {
                    val state = stateOptional.value
                    // An empty Optional gives a null type here, which falls through to the else
                    // branch as NOT_DETECTED.
                    when (state?.type) {
                        LifecycleStateType.CONNECTED,
                        LifecycleStateType.CONNECTING,
                        LifecycleStateType.WAITING_FOR_PERMISSION,
                        -> TordaVanAction.ProximityStateChanged(DETECTED)

                        // Only APPLICATION_REGISTRATION_FAILED counts as fatal; any other or
                        // missing error reason gives NOT_DETECTED.
                        LifecycleStateType.ERROR -> when (state?.errorReason) {
                            LifecycleErrorReason.APPLICATION_REGISTRATION_FAILED ->
                                TordaVanAction.ProximityStateChanged(FATAL_ERROR)
                            else -> TordaVanAction.ProximityStateChanged(NOT_DETECTED)
                        }
                        else -> TordaVanAction.ProximityStateChanged(NOT_DETECTED)
                    }
                }
            }
        }
    }

    /**
     * Lost maps to UNSUITABLE and SignalError to FATAL_ERROR. Any other subtype maps to
     * NOT_DETECTED. For a reading, rssi -70 against threshold -75 gives DETECTED, and rssi -80
     * gives NOT_DETECTED.
     */
    private object SignalStateToProximityMapper : Function<SignalState, TordaVanAction> {
        override fun apply(signalState: SignalState): TordaVanAction = when (signalState) {
            is SignalState.Lost -> TordaVanAction.ProximityStateChanged(UNSUITABLE)
            is SignalState.SignalStrengthReading -> {
                // Close enough once the measured strength reaches the reading's threshold
                if (signalState.rssi >= signalState.threshold) {
                    TordaVanAction.ProximityStateChanged(DETECTED)
                } else {
                    TordaVanAction.ProximityStateChanged(NOT_DETECTED)
                }
            }
            is SignalState.SignalError -> TordaVanAction.ProximityStateChanged(FATAL_ERROR)
            else -> TordaVanAction.ProximityStateChanged(NOT_DETECTED)
        }
    }
}
