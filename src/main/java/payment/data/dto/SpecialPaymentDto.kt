/*
 * Describes one special payment with an invoice link and gross, net and VAT prices in one
 * currency; Moshi fills created from the JSON key "time".
 */
package payment.data.dto

import com.squareup.moshi.Json

import java.util.Currency

import org.threeten.bp.ZonedDateTime

data class SpecialPaymentDto(
    val description: String,
    val legalDescription: String,
    @Json(name = "time") val created: ZonedDateTime,
    val invoiceUrl: String,
    val currency: Currency,
    val priceGross: SpecialPaymentPriceDto,
    val priceNet: SpecialPaymentPriceDto,
    val priceVat: SpecialPaymentPriceDto
)
