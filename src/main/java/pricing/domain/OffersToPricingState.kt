/*
 * Turns optional rental offers into a display state: Idle when the Optional is empty, otherwise
 * Display wrapping the offers.
 */
package pricing.domain

import pricing.data.RentalOffers
import rx.model.Optional

internal object OffersToPricingState : (Optional<RentalOffers>) -> PriceDisplayState {
    override fun invoke(offers: Optional<RentalOffers>): PriceDisplayState = when (val o = offers.component1()) {
        null -> PriceDisplayState.Idle
        else -> PriceDisplayState.Display(o)
    }
}
