/*
 * Turns the stream of GarraRioState into biometric actions. Each state is reduced to an internal
 * EpicAction and consecutive duplicates are dropped. switchMap then runs the controller call for
 * that action and cancels any earlier call once a different action arrives. Training saves the pin
 * through enable, SkipAction reads it through unlock, and NoOpAction emits nothing. Results and
 * errors from the controller both become FingerprintScanSucceeded or FingerprintScanFailed, so a
 * failed call ends only its inner stream and the epic keeps listening for state.
 */
package app.garrario.flow

import androidUtils.LogScope
import biometrics.BiometricsFailureException
import biometrics.BiometricsState
import biometrics.KeyInvalidatedException
import biometrics.PinBiometricsController
import biometrics.ScanningError
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.logging3.Logger2
import app.pinauth.AuthResult
import app.pinauth.BiometricResult
import app.pinauth.DecryptionResult
import app.pinauth.EncryptionResult
import trip.garrario.GarraRioStage
import trip.garrario.redux.GarraRioAction
import trip.garrario.redux.GarraRioAction.FingerprintScanFailed
import trip.garrario.redux.GarraRioAction.FingerprintScanSucceeded
import trip.garrario.redux.GarraRioState

class PinBiometricsEpic(
        private val pinBiometricsStorage: PinBiometricsController
) : Function1<Observable<GarraRioState>, Observable<GarraRioAction>> {

    /**
     * Sealed, so the when in invoke covers every case without an else branch.
     */
    private sealed class EpicAction {
        /**
         * Sometimes we just don't want to do anything.
         */
        object NoOpAction : EpicAction()

        data class Training(val pin: String) : EpicAction()
        /**
         * Skips training biometrics.
         */
        object SkipAction : EpicAction()
    }

    /**
     * distinctUntilChanged compares by equals, and Training is a data class. Three consecutive
     * scanning states with viewState Failed and pin "1234" therefore trigger one enable call, not
     * three. Leaving the stage maps to NoOpAction, and switchMap then disposes any call still in
     * flight.
     */
    override fun invoke(recursiveState: Observable<GarraRioState>): Observable<GarraRioAction> =
            recursiveState.map { state -> stateToAction(state) }
                    .distinctUntilChanged()
                    .switchMap { action ->
                        when (action) {
                            is EpicAction.NoOpAction -> Observable.empty()
                            is EpicAction.Training -> savePin(action.pin)
                            is EpicAction.SkipAction -> readPin()
                        }
                    }

    /**
     * Errors are logged first and then replaced by a failure action, so the inner stream completes
     * instead of failing.
     */
    private fun readPin(): Observable<GarraRioAction> {
        return pinBiometricsStorage.unlock()
                .map(ResultToActionMapper)
                .doOnError(LogPinReadError)
                .onErrorReturn { e -> FingerprintScanFailed(e.toBiometricsError()) }
    } // End READ method

    private fun savePin(pin: String): Observable<GarraRioAction> {
        // On success the action carries the pin passed in, not a value taken from the result.
        return pinBiometricsStorage.enable(pin)
            .map { result ->
                when (result) {
                    is EncryptionResult.Success -> {
                        FingerprintScanSucceeded(pin)
                    }
                    is EncryptionResult.Failure -> {
                        FingerprintScanFailed(ScanningError.create(message = result.errorMessage))
                    }
                    is AuthResult.Error -> {
                        FingerprintScanFailed(ScanningError.create(result.errorCode, result.errorMessage))
                    }
                    else -> {
                        // Any other result type is still reported as a failure, with the result's
                        // toString as the message.
                        FingerprintScanFailed(ScanningError.create(message = result.toString()))
                    }
                }
            }
            .doOnError(LogPinSaveError)
            .onErrorReturn { FingerprintScanFailed(it.toBiometricsError()) }
    } // End SAVE method

    /**
     * The branch order matters. The stage is checked first, and Failed with a pin is tested before
     * Enrolled. A scanning state whose viewState is Failed but whose pin is null or empty reaches
     * the throw. That exception is raised in the outer map, where no onErrorReturn applies, so it
     * terminates the returned stream.
     */
    private fun stateToAction(state: GarraRioState): EpicAction = when {
        state.stage != GarraRioStage.SCAN_FINGERPRINT -> EpicAction.NoOpAction
        !state.pin.isNullOrEmpty() &&
                state.biometricsState.viewState is BiometricsState.Failed ->
                    EpicAction.Training(state.pin)
        state.biometricsState.viewState is BiometricsState.Enrolled -> EpicAction.SkipAction
        else -> throw IllegalStateException("Ended up in a fingerprint scanning state we can't handle." +
                " state: ${state.biometricsState.viewState}, pin.isNullOrEmpty(): ${state.pin.isNullOrEmpty()}")
    } // End STATE TO ACTION method

    /**
     * Translate an error thrown by the pin storage into an error we can propagate to the UI.
     */
    private fun Throwable.toBiometricsError(): ScanningError {
        // Key invalidation and biometric failures keep their meaning or message, and every other
        // throwable becomes an empty error.
        return when(this) {
            is KeyInvalidatedException -> ScanningError.keyInvalidatedError()
            is BiometricsFailureException -> ScanningError.withMessage(message)
            else -> ScanningError.empty()
        }
    } // End BIOMETRICS ERROR method

    /**
     * Actually do the mapping of pin reads to our [GarraRioAction]s.
     */
    private object ResultToActionMapper : Function<BiometricResult, GarraRioAction> {
        override fun apply(t: BiometricResult): GarraRioAction {
            // This is the read path's counterpart of the mapping in savePin, with decrypted text
            // in place of the saved pin.
            return when(t) {
                is DecryptionResult.Success -> FingerprintScanSucceeded(t.decrypted)
                is DecryptionResult.Failure -> FingerprintScanFailed(ScanningError.create(message = t.errorMessage))
                is AuthResult.Error -> FingerprintScanFailed(ScanningError.create(t.errorCode, t.errorMessage))
                else -> FingerprintScanFailed(ScanningError.create(message = t.toString()))
            }
        }
    }

    private object LogPinReadError : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // Only logs; the error is still passed on to the onErrorReturn that follows.
            Logger2.error(LogScope.BIOMETRICS, "Error when trying to read pin", t)
        }
    }

    private object LogPinSaveError : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // Same role as LogPinReadError, but for the enable path.
            Logger2.error(LogScope.BIOMETRICS, "Error when trying to save pin with", t)
        }
    }
}
