/*
 * Invoice metadata from JSON, carrying the payment_link value as paymentLink.
 */
package com.prironia.payment.outstanding.data

import com.squareup.moshi.Json

data class OutstandingInvoiceMetaDto(
    @Json(name = "payment_link")
    val paymentLink: String
)
