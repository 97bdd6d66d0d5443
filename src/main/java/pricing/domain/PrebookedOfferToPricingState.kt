/*
 * Wraps a prebooked offer in the DisplayPrebooked display state without any other mapping.
 */
package pricing.domain

import pricing.data.PrebookedOffer

internal object PrebookedOfferToPricingState : (PrebookedOffer) -> PriceDisplayState {
    override fun invoke(offer: PrebookedOffer): PriceDisplayState.DisplayPrebooked {
        return PriceDisplayState.DisplayPrebooked(offer)
    }
}
