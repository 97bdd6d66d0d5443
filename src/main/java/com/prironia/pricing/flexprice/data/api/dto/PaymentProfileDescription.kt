/*
 * One payment profile sent inside an offer request, each property written under its own snake_case
 * key.
 */
package com.prironia.pricing.flexprice.data.api.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class PaymentProfileDescription(
    @Json(name = "payment_profile_id")
    val paymentProfileId: String,
    @Json(name = "account_type")
    val accountType: String,
    @Json(name = "profile_type")
    val profileType: String,
    @Json(name = "payment_type")
    val paymentType: String
)
