package voucher.api

import concurrency.Single
import http.Body
import http.Header
import http.Post
import retrofit2.Response
import vouchers.data.VoucherCodeDto

interface VoucherRedeemApi {
    /**
     * The caller's language code goes out as the Accept-Language header on every redemption
     * request.
     */
    @Post("pricing/voucher/v1/redeem_voucher")
    fun redeemVoucher(@Header("Accept-Language") languageCode: String, @Body voucherCode: VoucherCodeDto): Single<Response<Any>>
}
