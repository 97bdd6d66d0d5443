/*
 * Declares a parameterless Retrofit GET endpoint that returns the reservation-extension price
 * offers as a single-emission RxJava stream.
 */
package melrera

import io.reactivex.rxjava3.core.Single
import reservation.valbemex.data.ValbeMexPriceOffer
import retrofit2.http.GET

interface ReservationExtensionPricingApi {
    @GET("rental/appdata/v1/customer/reservation-extension-offers")
    fun getReservationExtensionOffers(): Single<List<ValbeMexPriceOffer>>
}
