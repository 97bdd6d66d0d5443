/*
 * Bundles flex-price offers with reduced-payment ids; both default to empty lists.
 */
package pricing.data

data class FlexPriceOffers(
    val offers: List<FlexPriceOffer> = emptyList(),
    val reducedPaymentIds: List<String> = emptyList(),
)
