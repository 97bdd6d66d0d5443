package pricing.flexprice.data.api

import fa.w_2
import pricing.flexprice.data.api.dto.OfferContainerDto
import pricing.flexprice.data.api.dto.OfferRequestDto
import ue.a_2
import ue.f_2
import ue.o_2
import ue.t_2

interface PricingApi {
    @f_2("pricing/app-gateway/v1/vehicle_badges")
    fun getVehicleBadges(@t_2("location") location: String): w_2<Map<String, String>>

    /**
     * The result is keyed by VIN, and getOffers reads only the single VIN it sent.
     */
    @o_2("pricing/app-gateway/v1/offers")
    fun postOffers(@a_2 requestDto: OfferRequestDto): w_2<Map<String, OfferContainerDto>>
}
