/*
 * Wraps the preauthorization's payment profile list, which is read from the JSON key
 * paymentProfiles.
 */
package pricing.flexprice.data.api.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class OfferPreAuthorizationDto(
    @Json(name = "paymentProfiles")
    val offerPaymentProfiles: List<OfferPaymentProfileDto>?
)
