/*
 * Holds the list of payment profiles as one immutable value.
 */
package payment.data.dto

import androidx.annotation.Keep

@Keep
data class BodyDto(
        val paymentProfiles: List<PaymentProfileDto>
)
