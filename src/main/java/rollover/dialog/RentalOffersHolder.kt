package rollover.dialog

import javax.inject.Singleton
import pricing.data.RentalOffers

@Singleton
class RentalOffersHolder {
    /**
     * Null means nothing is stored, either never set or already consumed.
     */
    private var offers: RentalOffers? = null
    // Hands out the stored offers once, then clears them.
    fun consumeOffers(): RentalOffers? = offers
        .also { offers = null }
    /**
     * Passing null clears any stored offers.
     */
    fun setOffers(offers: RentalOffers?) {
        this.offers = offers
    }
}
