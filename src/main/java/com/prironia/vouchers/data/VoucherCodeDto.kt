/*
 * Request body that Moshi serializes as a single voucher_code field.
 */
package com.prironia.vouchers.data

import com.squareup.moshi.Json

data class VoucherCodeDto(
    @Json(name = "voucher_code") val voucherCode: String
)
