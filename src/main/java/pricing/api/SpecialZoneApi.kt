package pricing.api

import fa.w_2
import ue.f_2
import ue.s_2
import zone.special.data.api.dto.SpecialZoneResponse

interface SpecialZoneApi {
    /**
     * The location id is put into the path, not the query string.
     */
    @f_2("geo/legacy/consumer-hz-pricing/{locationId}")
    fun getHzPricing(@s_2("locationId") locationId: Int
    ): w_2<SpecialZoneResponse>
}
