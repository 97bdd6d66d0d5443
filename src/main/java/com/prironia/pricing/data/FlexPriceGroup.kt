/*
 * Base for offer groups. Subclasses supply the offers and the selected id, and return new groups
 * when extras change.
 */
package com.prironia.pricing.data

import androidx.annotation.Keep

@Keep
sealed class FlexPriceGroup {

    abstract val offers: List<FlexPriceOffer>
    abstract val selectedOfferId: String

    private val defaultOffer: FlexPriceOffer by lazy { offers[0] }

    /**
     * This is worked out on first access and then cached. If no offer has the selected id, the
     * first offer is used.
     */
    val selectedOffer: FlexPriceOffer by lazy { offers.firstOrNull { it.id == selectedOfferId } ?: defaultOffer }

    abstract fun selectExtras(extras: Set<Int>): FlexPriceGroup
}
