package app.loyalty.di

import concurrency.Single
import http.GET
import http.Path
import loyalty.data.LoyaltyTierDto

interface LoyaltyTierApi {

    /**
     * The customer UUID is substituted into the path as given; the call emits one tier or an
     * error.
     */
    @GET("customer/loyalty-service/customer/{customerUUID}")
    fun getLoyaltyTier(
        @Path("customerUUID") customerUuid: String
    ): Single<LoyaltyTierDto>
}
