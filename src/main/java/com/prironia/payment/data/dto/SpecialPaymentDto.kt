/*
 * Describes one special payment: its texts, creation time, invoice link, currency and gross, net
 * and VAT prices.
 */
package com.prironia.payment.data.dto

import com.squareup.moshi.Json
import org.threeten.bp.ZonedDateTime
import java.util.Currency

data class SpecialPaymentDto(val description: String,
                             val legalDescription: String,
                             @Json(name = "time") val created: ZonedDateTime,
                             val invoiceUrl: String,
                             val currency: Currency,
                             val priceGross: SpecialPaymentPriceDto,
                             val priceNet: SpecialPaymentPriceDto,
                             val priceVat: SpecialPaymentPriceDto)
