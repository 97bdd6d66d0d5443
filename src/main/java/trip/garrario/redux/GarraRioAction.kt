/*
 * Lists every action that the PIN and fingerprint store accepts. Actions without data are
 * singleton objects and actions with data are data classes. The sealed parent lets a when over
 * actions be checked for exhaustiveness.
 */
package trip.garrario.redux

import biometrics.ScanningError
import app.garrario.flow.PinStateMapper

sealed class GarraRioAction {
  object Dismissed : GarraRioAction()
  object Opened : GarraRioAction()
  data class FingerprintScanFailed(val scanningError: ScanningError) : GarraRioAction()
  data class FingerprintScanSucceeded(val pin: String) : GarraRioAction()
  data class FingerprintStateUpdated(val state: PinStateMapper.PinState) : GarraRioAction()
  data class FingerprintToggleSwitched(val isChecked: Boolean) : GarraRioAction()
  object Retried : GarraRioAction()
  data class PinEntered(val pin: String) : GarraRioAction()
  object Confirmed : GarraRioAction()
  object Cancelled : GarraRioAction()
  object Resumed: GarraRioAction()
  object Paused: GarraRioAction()
  object Closed: GarraRioAction()
  data class GarraRioFailed(val error: Throwable): GarraRioAction()
}
