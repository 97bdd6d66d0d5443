/*
 * Translates each price display state from the pricing layer into a rental offers state. Displayed
 * offers become available short-term or prebooked states, hidden prices and errors become
 * failures, and idle becomes loading.
 */
package rental.offers

import io.reactivex.rxjava3.functions.Function
import pricing.domain.PriceDisplayState
import rental.tordavan.domain.model.RentalOffersState
import rental.tordavan.domain.model.RentalOffersState.Available
import rental.tordavan.domain.model.RentalOffersState.Failed
import rental.tordavan.domain.model.RentalOffersState.Loading

internal object PricingStateMapper : Function<PriceDisplayState, RentalOffersState> {
    override fun apply(it: PriceDisplayState): RentalOffersState = when (it) {
        is PriceDisplayState.Display -> Available.ShortTerm(it.rentalOffers, it.rentalOffers.selectedOffer)
        is PriceDisplayState.DisplayPrebooked -> Available.Prebooked(it.prebookedOffer)
        PriceDisplayState.HidePrices -> Failed.UserIsLoggedOut
        PriceDisplayState.Idle -> Loading
        is PriceDisplayState.Error -> Failed.ErrorFromBE(it.exception)
        is PriceDisplayState.ErrorTimedOut -> Failed.TimedOutFromBE(it.exception)
    }
}
