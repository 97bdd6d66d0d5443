/*
 * Wraps a list of payment profile DTOs in one body object.
 */
package com.prironia.payment.data.dto

import androidx.annotation.Keep

@Keep
internal data class BodyDto(
    val paymentProfiles: List<PaymentProfileDto>
)
