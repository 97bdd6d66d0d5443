/*
 * A pure reducer for the rental-start flow, written as a function object so it can be passed
 * wherever a (state, action) -> state function is expected. invoke applies each action with copy,
 * then always runs advanceStage, which picks the stage from the resulting fields. It checks, in
 * order: terminal stage, error, background start, biometrics view state, pin and preprocessing.
 * Errors become stages through mapExceptionToStage and mapCowErrorToStage.
 */
package trip.garrario.redux

import app.garrario.flow.PinStateMapper
import biometrics.BiometricsState
import cow.CowError
import cow.CowException
import cow.rental.GarraRioFailedException
import de.sysalio.odm.techonlysdk.error.VelbeTiaException
import rental.data.BmwRentalException
import trip.garrario.GarraRioStage

internal object GarraRioReducer : (GarraRioState, GarraRioAction) -> GarraRioState {
  /**
   * With no error the state is returned as is. When the mapped stage is ENTER_PIN, the pin and
   * isDoneScanning are cleared so the user must authenticate again, and the error is kept for
   * display.
   */
  private fun GarraRioState.mapErrorState(): GarraRioState = error?.let {
    val stage = mapExceptionToStage(it)
    when (stage) {
      GarraRioStage.ENTER_PIN -> copy(stage = stage, pin = null,
      biometricsState = biometricsState.copy(isDoneScanning = false), error = it)
      else -> copy(stage = stage, error = it)
    }
  } ?: this

  /**
   * The when is exhaustive over GarraRioStage, so adding a stage forces a decision here.
   * In-flight and terminal stages ignore cancel.
   */
  private fun onCancel(state: GarraRioState) = when (state.stage) {
    // ABORTED then stays, because it is the first stage advanceStage returns unchanged.
    GarraRioStage.ENTER_PIN -> state.copy(stage = GarraRioStage.ABORTED)
    // Only fields are reset here. If the view state is not Enrolled, the cleared pin makes
    // advanceStage move to ENTER_PIN.
    GarraRioStage.SCAN_FINGERPRINT -> resetFingerprintState(state)

    GarraRioStage.RENTAL_STARTED, GarraRioStage.STARTING_RENTAL,
            GarraRioStage.STARTING_RENTAL_IN_BG, GarraRioStage.WAITING_FOR_PREPROCESSING, GarraRioStage.ABORTED -> state
  }

  private fun resetFingerprintState(state: GarraRioState): GarraRioState {
    val fingerprintToggleState = state.biometricsState
    return state.copy(pin = null, biometricsState =
    if (fingerprintToggleState.viewState == BiometricsState.Enrolled)
      fingerprintToggleState.copy(isTemporaryDisabled = true)
    else fingerprintToggleState.copy(isTrainingActive = false))
  }


  private fun GarraRioState.advanceStage() = when {
    // Terminal stages come first, so a later error or field change cannot move them.
    stage in listOf(GarraRioStage.ABORTED, GarraRioStage.RENTAL_STARTED) -> this
    // Error comes before the background check, so an error can still pull STARTING_RENTAL_IN_BG to
    // ENTER_PIN or ABORTED.
    error != null -> mapErrorState()
    stage == GarraRioStage.STARTING_RENTAL_IN_BG -> this
    biometricsState.viewState is BiometricsState.Enrolled -> copy(stage =
    GarraRioStage.SCAN_FINGERPRINT)

    pin == null -> copy(stage = GarraRioStage.ENTER_PIN)
    // Reached only when a pin is already set.
    biometricsState.viewState is BiometricsState.Failed -> copy(stage =
    GarraRioStage.SCAN_FINGERPRINT)

    // Needs two reductions from ENTER_PIN even if preprocessingFinished is already true. The first
    // goes to WAITING_FOR_PREPROCESSING, and the next goes to STARTING_RENTAL.
    preprocessingFinished
        && stage == GarraRioStage.WAITING_FOR_PREPROCESSING ->
      copy(stage = GarraRioStage.STARTING_RENTAL)

    stage != GarraRioStage.STARTING_RENTAL -> copy(stage =
    GarraRioStage.WAITING_FOR_PREPROCESSING)

    else -> this
  }

  /**
   * An unknown throwable throws IllegalArgumentException out of invoke. Because error persists,
   * any later action that keeps it throws again.
   */
  private fun mapExceptionToStage(e: Throwable) = when (e) {
    is GarraRioFailedException ->
      mapCowErrorToStage(cowError = e.cowError)
    is BmwRentalException, is CowException, is VelbeTiaException -> GarraRioStage.ABORTED
    else -> throw IllegalArgumentException("Not able to mapper exception because: Unknown $e")
  }

  /**
   * WRONG_PIN, PIN_LOCKED, MIN_AGE_NOT_REACHED and TNC_NOT_ACCEPTED let the user retry at
   * ENTER_PIN; every other detail aborts.
   */
  public fun mapCowErrorToStage(cowError: CowError): GarraRioStage =
      when (cowError.detail) {
        CowError.Detail.WRONG_PIN, CowError.Detail.PIN_LOCKED, CowError.Detail.MIN_AGE_NOT_REACHED,
          CowError.Detail.TNC_NOT_ACCEPTED -> GarraRioStage.ENTER_PIN

        else -> GarraRioStage.ABORTED
      }

  override fun invoke(currentState: GarraRioState, action: GarraRioAction):
      GarraRioState {
    val nextState = when (action) {
      is GarraRioAction.PinEntered -> currentState.copy(pin = action.pin, error = null,
          biometricsScanningError = null)
      // Errors are cleared before onCancel so advanceStage does not remap the old error over the
      // cancel result.
      GarraRioAction.Dismissed -> onCancel(currentState.copy(error = null, biometricsScanningError = null))
      // RENTAL_STARTED is terminal, so advanceStage keeps it.
      GarraRioAction.Resumed -> currentState.copy(stage = GarraRioStage.RENTAL_STARTED)
      is GarraRioAction.GarraRioFailed -> currentState.copy(error = action.error)
      GarraRioAction.Confirmed -> currentState.copy(pin = null, error = null)
      // advanceStage may override this stage. For example, with pin null it becomes ENTER_PIN.
      GarraRioAction.Paused -> currentState.copy(stage = GarraRioStage.STARTING_RENTAL, error = null)
      is GarraRioAction.FingerprintScanSucceeded -> currentState.copy(pin = action.pin,
      biometricsScanningError = null, biometricsState =
      currentState.biometricsState.copy(isDoneScanning = true))

      is GarraRioAction.FingerprintScanFailed -> currentState.copy(
          biometricsScanningError = action.scanningError)
      is GarraRioAction.FingerprintStateUpdated -> when (action.state) {
        PinStateMapper.PinState.Unavailable -> currentState.copy(biometricsState =
        currentState.biometricsState.copy(isAvailable = false))
        is PinStateMapper.PinState.Available ->
          currentState.copy(biometricsState = currentState.biometricsState.copy(isAvailable = true,
              isPinSaved = action.state.isPinSaved))
      }
      is GarraRioAction.FingerprintToggleSwitched ->
        currentState.copy(biometricsScanningError = null, biometricsState = when {
        action.isChecked -> currentState.biometricsState.copy(isTrainingActive = true)
        else -> currentState.biometricsState.copy(isPinSaved = false,
            isTemporaryDisabled = false, isTrainingActive = false)
      })
      // Held by advanceStage unless an error is set.
      GarraRioAction.Opened -> currentState.copy(stage = GarraRioStage.STARTING_RENTAL_IN_BG)
      GarraRioAction.Cancelled -> currentState.copy(preprocessingFinished = true)
      GarraRioAction.Closed -> currentState.copy(displayUnlockPinDialog = true)
      GarraRioAction.Retried -> currentState.copy(pin = null,
      error = null, displayUnlockPinDialog = false)
    }
    // Every action passes through here, so stages set above are only provisional.
    return nextState.advanceStage()
  }
}
