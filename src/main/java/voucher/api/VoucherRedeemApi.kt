/*
 * Declares the Retrofit call that redeems a voucher. It posts the code as the body with an
 * Accept-Language header, and an RxJava Single emits the raw HTTP response.
 */
package voucher.api

import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.Response
import vouchers.data.VoucherCodeDto

interface VoucherRedeemApi {
    @POST("pricing/voucher/v1/redeem_voucher")
    fun redeemVoucher(@Header("Accept-Language") languageCode: String, @Body voucherCode: VoucherCodeDto): Single<Response<Any>>
}
