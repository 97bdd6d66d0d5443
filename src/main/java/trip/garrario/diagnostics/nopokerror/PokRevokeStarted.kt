/*
 * Diagnostic event recording that a POK revocation began and why. describeFailure maps every
 * Reason to its own message, so adding a reason requires a new branch there.
 */
package trip.garrario.diagnostics.nopokerror

import event.log.RentalEvent
import diagnostics.RentalDiagnosticEvent
import androidx.annotation.Keep

@Keep
data class PokRevokeStarted(val reason: Reason) : RentalEvent, RentalDiagnosticEvent {
  enum class Reason {
    LEFT_START_RENTAL_FLOW,
    NORMAL_START,
    PREPROCESS,
    BEFORE_TOKEN_UPDATE,
    CLEAR_SDK_AUTO_END_RENTAL,
    CLEAR_SDK_START_RENTAL_FAILURE,
    CLEAR_SDK_LOGGED_OUT,
    CLEAR_SDK_REBUILDING,
    CLEAR_SDK_DRIVER_IDLE,
    CLEAR_SDK_NON_HW42_IN_STOPOVER,
  }
}
