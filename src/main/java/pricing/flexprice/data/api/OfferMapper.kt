/*
 * Turns one nullable offer container into FlexPriceOffers. Empty lists are substituted when the
 * container, its offers or its reduced-payment ids are missing.
 */
package pricing.flexprice.data.api

import pricing.data.FlexPriceOffers
import pricing.data.toFlexPriceOffers
import pricing.flexprice.data.api.dto.OfferContainerDto

object OfferMapper {
    fun toOfferResult(container: OfferContainerDto?): FlexPriceOffers {
        return FlexPriceOffers(
            offers = container?.offers?.let {
                it.toFlexPriceOffers(
                    container.additionalOptionsContent ?: emptyList(),
                    container.isDiscounted(),
                    false,
                    container.preAuthorizationDescription
                )
            } ?: emptyList(),
            reducedPaymentIds = container?.reducedOffersPaymentProfileIds ?: emptyList()
        )
    }
}
