/*
 * Applies a user's pricing choices to RentalOffers by selecting the driver account, then the
 * offer, then the extras.
 */
package pricing.domain

import pricing.data.RentalOffers
import unnamed.logDebug

fun RentalOffers.selectAccountOffer(
    accountId: Long,
    offer: PricingSelection,
    extras: Set<Int>?
): RentalOffers = selectDriverAccount(accountId)
    .selectOffer(offer)
    .selectExtras(extras)

fun RentalOffers.selectExtras(extras: Set<Int>?): RentalOffers {
    val currentState = this
    // A null extras set, or a null result from the selection, leaves the offers unchanged.
    return if (extras == null) {
        currentState
    } else {
        currentState.selectExtras(extras) ?: currentState
    }
}

fun RentalOffers.selectOffer(offer: PricingSelection) = run {
    // Only the hash of the offer id is logged.
    logDebug { "select ${offer::class.java.simpleName} ${(offer as? PricingSelection.ById)?.id?.hashCode()}" }
    // Idle keeps the current selection, Cleared falls back to the default offer, and ById selects
    // that offer id.
    when (offer) {
        is PricingSelection.Idle -> this
        is PricingSelection.Cleared -> selectDefaultOffer()
        is PricingSelection.ById -> selectOfferId(offer.id)
    }
}
