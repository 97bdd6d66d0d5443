/*
 * Declares the Retrofit endpoints of the pricing gateway, each returning a one-shot RxJava Single.
 */
package pricing.flexprice.data.api

import io.reactivex.rxjava3.core.Single
import pricing.flexprice.data.api.dto.OfferContainerDto
import pricing.flexprice.data.api.dto.OfferRequestDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PricingApi {
    /**
     * The response maps badge keys to string values; the client keeps the keys whose values are
     * discounted.
     */
    @GET("pricing/app-gateway/v1/vehicle_badges")
    fun getVehicleBadges(@Query("location") location: String): Single<Map<String, String>>

    /**
     * The response is keyed by vin, matching the vins listed in the request body.
     */
    @POST("pricing/app-gateway/v1/offers")
    fun postOffers(@Body requestDto: OfferRequestDto): Single<Map<String, OfferContainerDto>>
}
