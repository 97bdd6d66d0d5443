/*
 * Diagnostic rental event recording a sent GarraRio request's token-required, POK-valid and
 * preprocess-finished flags.
 */
package trip.garrario.diagnostics.nopokerror

import event.log.RentalEvent
import diagnostics.RentalDiagnosticEvent
import androidx.annotation.Keep

@Keep
data class GarraRioSent(
    val tokenRequired: Boolean,
    val pokValid: Boolean,
    val preprocessFinished: Boolean,
) : RentalEvent, RentalDiagnosticEvent
