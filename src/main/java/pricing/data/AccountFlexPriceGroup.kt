/*
 * Holds one account's flex price offers and the id of the selected offer. Every change returns a
 * copy instead of mutating. createForAccount chooses which offer list applies and returns null
 * when there is none.
 */
package pricing.data

import androidx.annotation.Keep
import rental.accounts.data.model.Account

@Keep
data class AccountFlexPriceGroup(
    val paymentProfile: Account,
    override val offers: List<FlexPriceOffer>,
    override val selectedOfferId: String = offers[0].id
) : FlexPriceGroup() {
    val driverAccountId: Long = paymentProfile.driverAccountId

    fun selectDefault() = copy(selectedOfferId = offers[0].id)

    /**
     * An unknown id falls back to the first offer; with offers a and b, the id c selects a.
     */
    fun selectOrDefault(id: String) =
        offers.find { it.id == id }?.let {
            copy(selectedOfferId = id)
        } ?: selectDefault()

    /**
     * The selected offer id stays unchanged; only each offer's extras are updated.
     */
    override fun selectExtras(extras: Set<Int>) =
        copy(offers = offers.map { it.selectExtras(extras) })

    companion object {
        // Offers specific to the account's payment profile win over generic ones
        fun createForAccount(
            account: Account,
            groups: Map<OfferType, List<FlexPriceOffer>>
        ): AccountFlexPriceGroup? {
            // The key is found through the map's equals and hashCode, using the driver account id
            // as a string.
            val offers = groups[PaymentProfileSpecific(account.driverAccountId.toString())]
                ?: groups[Generic()]
                ?: return null
            return AccountFlexPriceGroup(account, offers)
        }
    }
}
