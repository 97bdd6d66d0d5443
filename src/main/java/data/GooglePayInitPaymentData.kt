/*
 * Carries an optional Google Pay environment and the payment data request as a string.
 */
package data

import androidx.annotation.Keep

@Keep
data class GooglePayInitPaymentData(
    val environment: GooglePayEnvironment?,
    val paymentDataRequest: String
)
