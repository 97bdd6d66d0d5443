package pricing.domain

import pricing.data.RentalOffers
import unnamed.logDebug

/**
 * The order matters: the account is selected first, then the offer, then extras, each applied to
 * the result of the step before.
 */
fun RentalOffers.selectAccountOffer(
    accountId: Long,
    offer: OfferSelection,
    extras: Set<Int>?
): RentalOffers = selectDriverAccount(accountId)
    .selectOffer(offer)
    .selectExtras(extras)

fun RentalOffers.selectExtras(extras: Set<Int>?): RentalOffers {
    val currentState = this
    return if (extras == null) {
        currentState
    } else {
        // A null extras argument leaves the selection unchanged; if applying the extras gives
        // null, the previous state is kept.
        currentState.selectExtras(optionalExtras = extras) ?: currentState
    }
}

fun RentalOffers.selectOffer(offer: OfferSelection) = run {
    // Only the hash of the offer id is logged.
    logDebug { "select ${offer::class.java.simpleName} ${(offer as? OfferSelection.ById)?.id?.hashCode()}" }
    when (offer) {
        is OfferSelection.None -> this
        is OfferSelection.Default -> selectDefaultOffer()
        is OfferSelection.ById -> selectOfferId(offer.id)
    }
}
