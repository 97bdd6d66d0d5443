/*
 * Holds totals and the list of special payments, which Moshi reads from the JSON key "items".
 */
package payment.data.dto

import com.squareup.moshi.Json

data class SpecialPayResponseDto(
    val total: List<TotalAmountDto>,
    @Json(name = "items") val specialPayments: List<SpecialPaymentDto>
)
