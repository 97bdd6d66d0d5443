package pricing.api

import io.reactivex.rxjava3.core.Single as w_2
import retrofit2.http.GET as f_2
import retrofit2.http.Path as s_2
import zone.special.data.api.dto.SpecialZoneResponse

interface SpecialZoneApi {
    /**
     * The location id is put into the path, not the query string.
     */
    @f_2("geo/legacy/consumer-hz-pricing/{locationId}")
    fun getHzPricing(@s_2("locationId") locationId: Int
    ): w_2<SpecialZoneResponse>
}
