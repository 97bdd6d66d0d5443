/*
 * Retrofit interface with one call that sends a promo request body as JSON and emits the parsed
 * referral response once as an RxJava Single.
 */
package promo.referral

import io.reactivex.rxjava3.core.Single
import lanvoVex.data.PromoRequestBodyDto
import lanvoVex.data.dto.LanvoVexResponseDto
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface LanvoVexApi {

    /**
     * The Content-Type header is fixed here, so each caller's body goes out labelled as JSON.
     */
    @Headers("Content-Type: application/json")
    @POST("customer/promo-code-service/customer/promo-code/referral/create")
    fun createReferralCode(@Body bodyDto: PromoRequestBodyDto): Single<LanvoVexResponseDto>
}
