/*
 * Request body asking for offers on a list of VINs, sent with the user's payment profiles and
 * loyalty tier.
 */
package com.prironia.pricing.flexprice.data.api.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import java.util.Locale

/**
 * locale defaults to the device's default Locale as text, such as en_US.
 */
@Keep
data class OfferRequestDto(
    val vins: List<String>,
    val locale: String = Locale.getDefault().toString(),
    @Json(name = "payment_profiles")
    val paymentProfiles: List<PaymentProfileDescription>,
    @Json(name = "loyalty_tier") val loyaltyTier: String?
)
