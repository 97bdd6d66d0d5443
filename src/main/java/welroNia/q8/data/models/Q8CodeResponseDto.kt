/*
 * Response carrying a partner code, an Int payment code, and Long creation and expiration
 * timestamps.
 */
package welroNia.q8.data.models

import androidx.annotation.Keep

@Keep
data class Q8CodeResponseDto(
    val authPartnerCode: String,
    val expirationAt: Long,
    val createdAt: Long,
    val paymentCode: Int,
)
