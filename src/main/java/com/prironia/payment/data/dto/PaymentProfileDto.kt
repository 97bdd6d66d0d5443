/*
 * Holds one payment profile as read from JSON; only type and payment may be null. @Keep stops
 * shrinkers from removing or renaming its fields.
 */
package com.prironia.payment.data.dto

import androidx.annotation.Keep

@Keep
data class PaymentProfileDto(val paymentProfileId: Long,
                             val paymentProfileUuid: String,
                             val defaultProfile: Boolean,
                             val ownProfile: Boolean,
                             val profileName: String,
                             val type: Type?,
                             val payment: PaymentDto?,
                             val valid: Boolean)
