/*
 * Keeps the offers listed under the Generic offer type and which of them is selected. Every change
 * returns a copy instead of altering the group; the offers list must not be empty.
 */
package com.prironia.pricing.data

import androidx.annotation.Keep

@Keep
data class FallbackFlexPriceGroup(
        override val offers: List<FlexPriceOffer>,
        override val selectedOfferId: String = offers[0].id
) : FlexPriceGroup() {

    fun selectDefault() = copy(selectedOfferId = offers[0].id)

    /**
     * An id that matches no offer selects the first offer, so the group never keeps an unmatched
     * id.
     */
    fun selectOrDefault(offerId: String) =
            if (offers.any { it.id == offerId }) copy(selectedOfferId = offerId) else selectDefault()

    override fun selectExtras(extras: Set<Int>): FallbackFlexPriceGroup =
            copy(offers = offers.map { it.selectExtras(extras) })

    companion object {
        fun fromGroups(groups: Map<OfferType, List<FlexPriceOffer>>) =
                groups[Generic()]?.let { FallbackFlexPriceGroup(it) }
    }
}
