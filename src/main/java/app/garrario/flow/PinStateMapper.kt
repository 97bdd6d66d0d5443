/*
 * Maps the biometric controller's availability and PIN-enabled streams to
 * GarraRioAction.FingerprintStateUpdated actions, each wrapping a PinState, and acts as a function
 * from state stream to action stream.
 */
package app.garrario.flow

import biometrics.PinBiometricsController
import io.reactivex.rxjava3.core.Observable
import trip.garrario.redux.GarraRioAction
import trip.garrario.redux.GarraRioState

class PinStateMapper(private val pinBiometricsStorage: PinBiometricsController) : Function1<Observable<GarraRioState>, Observable<GarraRioAction>> {
    sealed class PinState {
        data class Available(val isPinSaved: Boolean) : PinState()
        object Unavailable : PinState()
    }

    /**
     * combineLatest emits nothing until both sources produce a value. Available false gives
     * Unavailable on every later isEnabled emission, while true with false gives Available(false).
     */
    override operator fun invoke(recursiveState: Observable<GarraRioState>): Observable<GarraRioAction> {
        // Availability is read once; the saved-PIN flag keeps updating.
        return Observable.combineLatest<Boolean, Boolean, PinState>(
            pinBiometricsStorage.isAvailable().take(1L), pinBiometricsStorage.isEnabled(),
            { available: Boolean, isPinSaved: Boolean -> if (available) PinState.Available(isPinSaved) else PinState.Unavailable }).map<GarraRioAction> { GarraRioAction.FingerprintStateUpdated(it) }
    }
}
