/*
 * Holds one payment profile's name, optional number and type, and its default, ownership and
 * validity flags; @Keep retains it under code shrinking.
 */
package com.prironia.payment.profiles.model

import androidx.annotation.Keep
import com.prironia.payment.data.dto.PaymentType

@Keep
data class PaymentProfile(
    val profileName: String,
    val profileNumber: String?,
    val paymentType: PaymentType?,
    val isDefaultMethod: Boolean,
    val isOwnProfile: Boolean,
    val isValid: Boolean
)
