/*
 * Holds an optional Google Pay environment and the ready-to-pay request as a string.
 */
package data

import androidx.annotation.Keep

@Keep
data class GooglePayCheckAvailabilityData(
    val environment: GooglePayEnvironment?,
    val isReadyToPayRequest : String
) {
}
