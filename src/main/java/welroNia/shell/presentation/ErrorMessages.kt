/*
 * Maps an ErrorCode's category to string resource IDs: a primary message for each category, and a
 * secondary message that differs only for an unavailable or locked pump.
 */
package welroNia.shell.presentation

import androidx.annotation.StringRes
import welroNia.shell.domain.ErrorCode
import welroNia.shell.domain.ErrorCode.ErrorCategory.*
import feature.digital_fueling.R

@StringRes
internal fun ErrorCode.getErrorMessageResId(): Int = when (errorCategory) {
    InvalidPumpNumberInput ->
        R.string.error_message_invalid_pump_number
    TechnicalError ->
        R.string.error_message_technical
    InvalidUserLocation ->
        R.string.error_message_user_location
    PumpBusy ->
        R.string.error_message_technical
    PumpUnavailableOrLocked ->
        R.string.error_message_pump_unavailable
    TooManyRequests ->
        R.string.error_message_user_location
}

@StringRes
internal fun ErrorCode.getAlternativeMessageResId(): Int = when (errorCategory) {
    PumpUnavailableOrLocked ->
        R.string.alternative_message_pump_unavailable
    else ->
        R.string.alternative_message_default
}
