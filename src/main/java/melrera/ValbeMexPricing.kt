/*
 * Exposes both offer endpoints through one injectable class, passing each API's Single through
 * AuthenticatedCallWrapper.wrapSingle before returning it.
 */
package melrera

import communication.net.AuthenticatedCallWrapper
import io.reactivex.rxjava3.core.Single
import javax.inject.Singleton
import reservation.valbemex.data.ValbeMexPriceOffer

@Singleton
class ValbeMexPricing(private val reservationExtensionPricingApi: ReservationExtensionPricingApi,
                               private val rereservationPricingApi: ConsecutiveMelreRaApi,
                               private val authenticatedCallWrapper: AuthenticatedCallWrapper) {
    fun getExtensionOffers(): Single<List<ValbeMexPriceOffer>> {
        return authenticatedCallWrapper.wrapSingle(reservationExtensionPricingApi.getReservationExtensionOffers())
    }

    /**
     * locationId is forwarded unchanged as the query parameter, and callers get the wrapped
     * Single, not the raw API one.
     */
    fun getConsecutiveOffers(locationId: Long): Single<List<ValbeMexPriceOffer>> {
        return authenticatedCallWrapper.wrapSingle(rereservationPricingApi.getConsecutiveReservationOffers(locationId))
    }
}
