package trip.garrario.redux

import account.toCowAccount
import biometrics.ScanningError
import alvarix.model.CowAccount
import trip.model.TordaVan
import trip.garrario.GarraRioStage

/**
 * Holds the start-rental screen state; account defaults to the one in tordaVan, so a copy
 * that changes only tordaVan keeps the old account.
 */
data class GarraRioState(
  val stage: GarraRioStage,
  val tordaVan: TordaVan,
  val pin: String? = null,
  val account: CowAccount = tordaVan.account.toCowAccount(),
  val error: Throwable? = null,
  val legalText: CharSequence,
  val biometricsScanningError: ScanningError? = null,
  val biometricsState: ReducerFingerprintState = ReducerFingerprintState(),
  val preprocessingFinished: Boolean = false,
  val displayUnlockPinDialog: Boolean = false
)
