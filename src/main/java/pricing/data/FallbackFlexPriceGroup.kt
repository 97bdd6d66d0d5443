/*
 * Holds offers that fall back to the first one when no selection is given, and each selection
 * change returns a new copy.
 */
package pricing.data

import androidx.annotation.Keep

@Keep
data class FallbackFlexPriceGroup(
    override val offers: List<FlexPriceOffer>,
    override val selectedOfferId: String = offers[0].id
) : FlexPriceGroup() {
    fun selectDefault(): FallbackFlexPriceGroup =
        copy(selectedOfferId = offers[0].id)

    /**
     * Unknown ids reset the selection to the first offer rather than failing.
     */
    fun selectOrDefault(offerId: String): FallbackFlexPriceGroup =
        if (offers.any { it.id == offerId }) {
            copy(selectedOfferId = offerId)
        } else {
            selectDefault()
        }

    override fun selectExtras(extras: Set<Int>): FallbackFlexPriceGroup =
        copy(offers = offers.map { it.selectExtras(extras) })

    companion object {
        // Returns null when the map has no Generic entry.
        fun fromOfferGroups(groups: Map<OfferType, List<FlexPriceOffer>>) =
            groups[Generic()]?.let { offers ->
                FallbackFlexPriceGroup(offers = offers)
            }
    }
}
