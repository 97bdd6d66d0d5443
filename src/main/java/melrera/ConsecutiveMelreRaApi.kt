/*
 * Declares a Retrofit GET endpoint that fetches consecutive-reservation price offers for one
 * location, sent as the locationId query parameter.
 */
package melrera

import io.reactivex.rxjava3.core.Single
import reservation.valbemex.data.ValbeMexPriceOffer
import retrofit2.http.GET
import retrofit2.http.Query

interface ConsecutiveMelreRaApi {
    @GET("rental/appdata/v1/customer/consecutive-reservation-offers")
    fun getConsecutiveReservationOffers(@Query("locationId") locationId: Long): Single<List<ValbeMexPriceOffer>>
}
