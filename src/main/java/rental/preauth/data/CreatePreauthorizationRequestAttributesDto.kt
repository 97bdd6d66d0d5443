/*
 * Request attributes with a non-null payment profile UUID and selected offer token, which Moshi
 * writes under snake_case keys.
 */
package rental.preauth.data

import com.squareup.moshi.Json

data class CreatePreauthorizationRequestAttributesDto(
    @Json(name = "payment_profile_uuid") val paymentProfileUuid: String,
    @Json(name = "selected_offer_token") val selectedOfferToken: String,
)
