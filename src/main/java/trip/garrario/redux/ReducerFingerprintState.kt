/*
 * Holds the fingerprint flags kept in reducer state and derives one BiometricsState for the view.
 */
package trip.garrario.redux

import biometrics.BiometricsState

data class ReducerFingerprintState(
    val isAvailable: Boolean = false,
    val isPinSaved: Boolean = false,
    val isTemporaryDisabled: Boolean = false,
    val isTrainingActive: Boolean = false,
    val isDoneScanning: Boolean = false) {

  val viewState: BiometricsState by lazy {
    // Checks run in order, so earlier flags win. isDoneScanning gives Enabled even when
    // isAvailable is false, and otherwise an unavailable sensor gives Prompted.
    when {
      isDoneScanning -> BiometricsState.Enabled
      !isAvailable -> BiometricsState.Prompted
      isTemporaryDisabled -> BiometricsState.Invalidated
      isTrainingActive -> BiometricsState.Failed
      isPinSaved -> BiometricsState.Enrolled
      else -> BiometricsState.Disabled
    }
  }
}
