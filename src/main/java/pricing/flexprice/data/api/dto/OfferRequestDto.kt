/*
 * Carries vins, a locale, payment profiles and an optional loyalty tier, with two keys written in
 * snake_case.
 */
package pricing.flexprice.data.api.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class OfferRequestDto(
    val vins: List<String>,
    val locale: String,
    @Json(name = "payment_profiles") val paymentProfiles: List<PaymentProfileDescription>,
    @Json(name = "loyalty_tier") val loyaltyTier: String?
)
