/*
 * Flat domain record of a payment profile; number and payment type may be null.
 */
package com.prironia.payment.domain.model

import androidx.annotation.Keep
import com.prironia.payment.data.PaymentType

@Keep
data class PaymentProfile(
    val profileName: String,
    val profileNumber: String?,
    val paymentType: PaymentType?,
    val isDefaultMethod: Boolean,
    val isOwnProfile: Boolean
)
