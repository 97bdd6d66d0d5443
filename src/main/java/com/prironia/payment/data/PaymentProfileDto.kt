/*
 * Models one payment profile with a nested payment record; @Keep stops code shrinking from
 * removing or renaming these classes.
 */
package com.prironia.payment.data

import androidx.annotation.Keep

@Keep
data class PaymentProfileDto(
    val paymentProfileId: Long,
    val defaultProfile: Boolean,
    val ownProfile: Boolean,
    val profileName: String,
    val type: Type?,
    val payment: PaymentDto
) {
    @Keep
    enum class Type {
        PRIVATE,
        BUSINESS
    }

    @Keep
    data class PaymentDto(
        val paymentUUID: String,
        val type: PaymentType?,
        val number: String?
    )
}
