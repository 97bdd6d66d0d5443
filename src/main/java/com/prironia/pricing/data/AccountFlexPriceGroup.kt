/*
 * Pairs an account with its flex price offers and tracks which offer is selected, defaulting to
 * the first; each selection change returns a new copy instead of mutating this one.
 */
package com.prironia.pricing.data

import androidx.annotation.Keep
import com.prironia.rental.accounts.data.model.Account

@Keep
data class AccountFlexPriceGroup(
    val paymentProfile: Account,
    override val offers: List<FlexPriceOffer>,
    override val selectedOfferId: String = offers[0].id
) : FlexPriceGroup() {

    val driverAccountId: Long = paymentProfile.driverAccountId

    companion object {
        /**
         * An offer list keyed by the account's driver id wins over the generic one; if neither key
         * is present, the result is null.
         */
        fun createForAccount(account: Account, groups: Map<OfferType, List<FlexPriceOffer>>): AccountFlexPriceGroup? {
            val offer = groups[PaymentProfileSpecific(account.driverAccountId.toString())]
                ?: groups[Generic()]
                ?: return null
            return AccountFlexPriceGroup(account, offer)
        }
    }

    fun selectDefault() = copy(selectedOfferId = offers[0].id)
    fun selectOrDefault(id: String) = when {
        offers.any { it.id == id } -> copy(selectedOfferId = id)
        else -> selectDefault()
    }

    override fun selectExtras(extras: Set<Int>) = copy(offers = offers.map { o -> o.selectExtras(extras) })
}
