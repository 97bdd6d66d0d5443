/*
 * Holds one payment profile's fields: its ids, name, status flags, and nullable type and payment
 * details.
 */
package payment.data.dto

import androidx.annotation.Keep

@Keep
data class PaymentProfileDto(
    val paymentProfileId: Long,
    val paymentProfileUuid: String,
    val defaultProfile: Boolean,
    val ownProfile: Boolean,
    val profileName: String,
    val type: Type?,
    val payment: PaymentDto?,
    val valid: Boolean
)
