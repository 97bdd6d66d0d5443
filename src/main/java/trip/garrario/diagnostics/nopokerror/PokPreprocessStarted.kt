/*
 * Singleton diagnostic event marking the start of POK preprocessing; it carries no data.
 */
package trip.garrario.diagnostics.nopokerror

import event.log.RentalEvent
import diagnostics.RentalDiagnosticEvent
import androidx.annotation.Keep

@Keep
object PokPreprocessStarted : RentalEvent, RentalDiagnosticEvent
