/*
 * Payment identifier with optional type and number; Moshi maps the JSON key "paymentUuid" to
 * paymentUUID.
 */
package com.prironia.payment.data.dto

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
internal data class PaymentDto(
    @Json(name = "paymentUuid")
    val paymentUUID: String,
    val type: PaymentType?,
    val number: String?
)
