/*
 * One pricing offer read from JSON by Moshi, with its price, per-minute rate, currency, optional
 * start price, zone fees, payment profiles and extra options.
 */
package com.prironia.pricing.flexprice.data.api.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import java.util.Currency

@Keep
data class OfferDto(
        val id: String,
        val name: String,
        @Json(name = "label") val localOfferLabel: String?,
        val description: String,
        val legalDescription: String,
        val price: Double,
        val preauthValue: Double?,
        val packageDuration: Int?,
        val pricePerMinute: Double,
        val currency: Currency,
        val startPrice: StartPriceDto?,
        val zoneFees: List<ZoneFeesDto>?,
        val acceptedPaymentProfileIds: List<String>?,
        val additionalOptions: List<AdditionalOptionDto>?
)
