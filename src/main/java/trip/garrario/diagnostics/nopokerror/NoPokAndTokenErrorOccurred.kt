/*
 * Diagnostic rental event carrying the POK validity when neither POK nor token was available;
 * describeFailure quotes it in its fallback message.
 */
package trip.garrario.diagnostics.nopokerror

import event.log.RentalEvent
import diagnostics.RentalDiagnosticEvent
import androidx.annotation.Keep
import de.sysalio.odm.techonlysdk.components.security.PermissionValidity

@Keep
data class NoPokAndTokenErrorOccurred(
    val pokValidity: PermissionValidity,
) : RentalEvent, RentalDiagnosticEvent
