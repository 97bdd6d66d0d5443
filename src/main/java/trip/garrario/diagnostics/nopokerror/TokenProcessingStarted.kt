/*
 * Diagnostic event marking the start of token processing, tagged with one of three reasons;
 * describeFailure does not examine it.
 */
package trip.garrario.diagnostics.nopokerror

import event.log.RentalEvent
import diagnostics.RentalDiagnosticEvent
import androidx.annotation.Keep

@Keep
data class TokenProcessingStarted(
    val reason: Reason,
) : RentalEvent, RentalDiagnosticEvent {
  enum class Reason {
    PREPROCESS,
    NORMAL_START,
    TOKEN_UPDATE,
  }
}
