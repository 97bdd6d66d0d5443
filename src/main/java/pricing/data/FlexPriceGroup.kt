/*
 * Base for offer groups whose selectedOffer resolves lazily to the offer matching selectedOfferId,
 * else the first.
 */
package pricing.data

import androidx.annotation.Keep

@Keep
sealed class FlexPriceGroup {
    abstract val offers: List<FlexPriceOffer>
    abstract val selectedOfferId: String
    private val defaultOffer by lazy { offers[0] }
    val selectedOffer by lazy {
        offers.find { it.id == selectedOfferId } ?: defaultOffer
    }

    abstract fun selectExtras(extras: Set<Int>): FlexPriceGroup
}
