/*
 * Holds per-currency totals plus the special payments, which Moshi reads from the "items" key.
 */
package com.prironia.payment.data.dto

import com.squareup.moshi.Json

data class SpecialPayResponseDto(val total: List<TotalAmountDto>,
                                 @Json(name = "items") val specialPayments: List<SpecialPaymentDto>)
