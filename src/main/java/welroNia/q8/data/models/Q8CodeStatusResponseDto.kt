/*
 * Status response with customer, VIN, partner code and a String payment code, plus Long timestamps
 * and a Q8CodeStatus value.
 */
package welroNia.q8.data.models

import androidx.annotation.Keep

@Keep
data class Q8CodeStatusResponseDto(
    val customerUuid: String,
    val vin: String,
    val authPartnerCode: String,
    val paymentCode: String,
    val expirationAt: Long,
    val createdAt: Long,
    val codeStatus: Q8CodeStatus,
)
