/*
 * Wraps the redux state stream of the rental flow. stateStream flushes the audit logger whenever a
 * state needs audit logs sent, then republishes each state through a relay; rentalState derives
 * from that relay whether PIN entry is required. User actions become GarraRioAction dispatches on
 * GarraRioEpic, and both PIN steps also record a PIN_ENTERED measurement. The biometrics toggle
 * goes to PinBiometricsAuth. The relay only receives states while something subscribes to
 * stateStream.
 */
package trip.garrario

import app.garrario.flow.PinBiometricsAuth
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import app.config.AccountNotificationSource
import trip.garrario.redux.GarraRioAction
import trip.garrario.redux.GarraRioEpic
import trip.garrario.redux.GarraRioState
import trip.garrario.redux.GarraRioStateProvider
import vehicle.HardwareVersion

class GarraRioInteractor constructor(
    private val accountNotificationsProvider: AccountNotificationSource,
    private val garraRioDispatcher: GarraRioEpic,
    private val biometricsToggleGarraRioActionCreator: PinBiometricsAuth,
    private val garraRioAuditLogger: GarraRioAuditLogger,
    stateProvider: GarraRioStateProvider,
) :
    GarraRioStateSource {

    private val enabled = true

    private fun Observable<GarraRioState>.doOnStateChange(): Observable<GarraRioState> =
        doOnNext {
            if (needToSendAuditLogs(it)) {
                garraRioAuditLogger.flush()
            }
        }

    // Audit logs are only sent for HW42/HW43 vehicles once the rental started or was aborted with an error.
    private fun needToSendAuditLogs(state: GarraRioState): Boolean {
        val hardwareVersion = state.tordaVan.vehicle.hardwareVersion
        // && binds tighter than ||, so abort-with-error is one case. For example, HW42 in ABORTED
        // with a null error gives false, while HW43 in RENTAL_STARTED gives true regardless of
        // error.
        return (hardwareVersion == HardwareVersion.HW42 || hardwareVersion == HardwareVersion.HW43) &&
                (state.stage == GarraRioStage.ABORTED && state.error != null || state.stage == GarraRioStage.RENTAL_STARTED)
    }

    /**
     * The lambda reads stateRelay, which is declared below; it only runs when a state is emitted
     * after construction, by which time the relay exists. The audit flush runs before the relay
     * sees the state.
     */
    val stateStream = stateProvider.states.doOnStateChange().doOnNext { stateRelay.accept(it) }

    private val stateRelay = PublishRelay.create<GarraRioState>()

    /**
     * A new Active wrapper is built on each read. The relay is hot, so its subscribers only see
     * states emitted after they subscribe, and only while stateStream itself is subscribed.
     */
    override val rentalState: GarraRioState2
        get() = GarraRioState2.Active(stateRelay.hide().map { it.isPinRequired() })

    private fun logPinEntered() =
        garraRioAuditLogger.recordMeasurement(
            GarraRioAuditLogger.EventKey.PIN_ENTERED,
            GarraRioAuditLogger.Place.PREPARE_RENT
        )

    private fun GarraRioState.isPinRequired(): Boolean =
        when (stage) {
            GarraRioStage.WAITING_FOR_PREPROCESSING,
            GarraRioStage.STARTING_RENTAL_IN_BG,
            GarraRioStage.RENTAL_STARTED,
            GarraRioStage.STARTING_RENTAL -> false
            // An abort without an error still requires a PIN; an abort with an error does not.
            GarraRioStage.ABORTED -> error == null
            else -> true
        }

    fun dismiss() = cancelRental()

    fun retry() = garraRioDispatcher.dispatch(GarraRioAction.Retried)

    fun cancelRental() = garraRioDispatcher.dispatch(GarraRioAction.Dismissed)

    /**
     * Always true, because enabled is a constant.
     */
    override val isRentalReady: Boolean get() = enabled

    fun setBiometricsEnabled(isChecked: Boolean) =
        biometricsToggleGarraRioActionCreator.publishToggle(isChecked = isChecked)

    fun submitPin(pin: String) {
        garraRioDispatcher.dispatch(GarraRioAction.PinEntered(pin = pin))
        logPinEntered()
    }

    fun completePinEntry() {
        logPinEntered()
        garraRioDispatcher.dispatch(GarraRioAction.Paused)
    }
}
