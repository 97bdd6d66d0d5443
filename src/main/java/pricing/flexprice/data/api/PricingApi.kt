package pricing.flexprice.data.api

import io.reactivex.rxjava3.core.Single as w_2
import pricing.flexprice.data.api.dto.OfferContainerDto
import pricing.flexprice.data.api.dto.OfferRequestDto
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2

interface PricingApi {
    @f_2("pricing/app-gateway/v1/vehicle_badges")
    fun getVehicleBadges(@t_2("location") location: String): w_2<Map<String, String>>

    /**
     * The result is keyed by VIN, and getOffers reads only the single VIN it sent.
     */
    @o_2("pricing/app-gateway/v1/offers")
    fun postOffers(@a_2 requestDto: OfferRequestDto): w_2<Map<String, OfferContainerDto>>
}
