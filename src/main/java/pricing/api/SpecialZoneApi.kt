/*
 * Retrofit interface fetching pricing for one location as a single-emission RxJava stream.
 */
package pricing.api

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import zone.special.data.api.dto.SpecialZoneResponse

interface SpecialZoneApi {
    /**
     * locationId fills the path placeholder.
     */
    @GET("geo/legacy/consumer-hz-pricing/{locationId}")
    fun getHzPricing(@Path("locationId") locationId: Int
    ): Single<SpecialZoneResponse>
}
