/*
 * Moshi mapping for an outstanding invoice's fields, renaming snake_case JSON keys to camelCase
 * properties.
 */
package com.prironia.payment.outstanding.data

import com.squareup.moshi.Json
import org.threeten.bp.ZonedDateTime

data class OutstandingInvoiceAttributesDto(
    @Json(name = "invoice_number")
    val invoiceNumber: String,
    @Json(name = "created_at")
    val createdAt: ZonedDateTime,
    val price: PriceDto
)
