/*
 * Models what the price area shows as a closed set of cases: nothing yet, hidden prices, a general
 * or timed-out failure with its cause, live rental offers, or a prebooked offer.
 */
package pricing.domain

import pricing.data.PrebookedOffer
import pricing.data.RentalOffers

/**
 * Defines states representing which prices user should see
 */
sealed class PriceDisplayState {
    object Idle : PriceDisplayState()
    data object HidePrices : PriceDisplayState()
    data class Error(val exception: Throwable) : PriceDisplayState()
    /**
     * Holds its cause like Error, but as a separate subtype, so an exhaustive when can handle
     * timeouts apart from other failures.
     */
    data class ErrorTimedOut(val exception: Throwable) : PriceDisplayState()
    data class Display(val rentalOffers: RentalOffers) : PriceDisplayState()
    data class DisplayPrebooked(val prebookedOffer: PrebookedOffer) : PriceDisplayState()
}
