/*
 * Pairs an optional amount with an optional currency string, both defaulting to null.
 */
package payment.data.dto

import androidx.annotation.Keep

@Keep
data class ChargingRewardDto(
        val amount: Float? = null,
        val currency: String? = null
)
