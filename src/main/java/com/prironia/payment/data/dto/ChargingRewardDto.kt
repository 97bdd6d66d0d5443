/*
 * Optional reward amount with its currency; both fields default to null.
 */
package com.prironia.payment.data.dto

import androidx.annotation.Keep

@Keep
data class ChargingRewardDto(
    val amount: Float? = null,
    val currency: String? = null
)
