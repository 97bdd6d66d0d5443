/*
 * Describes one payment profile inside an offer's preauthorization, where only id is required.
 */
package pricing.flexprice.data.api.dto

import androidx.annotation.Keep

@Keep
data class OfferPaymentProfileDto(
    val id: Long,
    val uuid: String? = null,
    val riskScore: String? = null,
    val authorizationAmount: Double? = null
)
