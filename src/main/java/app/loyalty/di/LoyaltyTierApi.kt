/*
 * Retrofit interface that fetches one customer's loyalty tier as a single-shot Single.
 */
package app.loyalty.di

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import loyalty.data.LoyaltyTierDto

interface LoyaltyTierApi {

    /**
     * Retrofit URL-encodes the customer UUID and inserts it as a path segment.
     */
    @GET("customer/loyalty-service/customer/{customerUUID}")
    fun getLoyaltyTier(
        @Path("customerUUID") customerUuid: String
    ): Single<LoyaltyTierDto>
}
