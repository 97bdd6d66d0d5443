/*
 * Request attributes carrying the payment profile UUID and the selected offer token, both
 * required.
 */
package com.prironia.rental.sca.data

import com.squareup.moshi.f

internal data class CreatePreauthorizationRequestAttributesDto(
    @f(name = "payment_profile_uuid") val paymentProfileUuid: String,
    @f(name = "selected_offer_token") val selectedOfferToken: String
)
