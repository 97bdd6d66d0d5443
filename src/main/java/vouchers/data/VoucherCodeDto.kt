/*
 * Moshi request body carrying one code under the key voucher_code.
 */
package vouchers.data

import com.squareup.moshi.Json

data class VoucherCodeDto(

    @Json(name = "voucher_code")
    val voucherCode: String,
)
