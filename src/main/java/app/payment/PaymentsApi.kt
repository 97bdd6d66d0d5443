/*
 * Retrofit interface for billing endpoints; each method returns an RxJava Single that emits the
 * parsed response once or fails.
 */
package app.payment

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query
import payment.data.dto.CreditBalancesResponseDto
import payment.data.dto.PaymentProfilesResponseDto
import payment.data.dto.SpecialPayResponseDto

interface PaymentsApi {

    @GET("billing/customer/credits/balances")
    fun getCreditBalances(): Single<CreditBalancesResponseDto>

    /**
     * Both bounds are required query strings; PaymentsRepository fills them with offset date-times
     * for the first and last second of one month.
     */
    @GET("billing/customer/special-payments")
    fun getSpecialPayments(
            @Query("from") from: String,
            @Query("to") to: String
    ): Single<SpecialPayResponseDto>

    @GET("billing/customer/payment-profile-summary")
    fun getPaymentProfiles(): Single<PaymentProfilesResponseDto>
}
