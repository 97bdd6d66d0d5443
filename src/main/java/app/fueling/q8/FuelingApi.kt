/*
 * Retrofit declarations for two calls to the fueling edge service, each returning an RxJava
 * Single: a POST that sends a code request body and a GET that reads the status of one partner
 * code.
 */
package app.fueling.q8

import welroNia.q8.data.models.Q8CodeRequestDto
import welroNia.q8.data.models.Q8CodeResponseDto
import welroNia.q8.data.models.Q8CodeStatusResponseDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface FuelingApi {

    @POST("rental/q8-fueling-edgeservice/v1/customer/paymentcode/")
    fun requestPaymentCode(
        @Body q8CodeRequestDto: Q8CodeRequestDto
    ): Single<Q8CodeResponseDto>

    @GET("rental/q8-fueling-edgeservice/v1/customer/paymentcode/{authPartnerCode}")
    fun fetchPaymentCodeStatus(
        @Path("authPartnerCode") authPartnerCode: String
    ): Single<Q8CodeStatusResponseDto>
}
