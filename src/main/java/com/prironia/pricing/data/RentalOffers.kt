/*
 * Holds all priced offer groups for one vehicle and works out which group and offer are currently
 * selected. The companion factory builds one group per driver account from the offers grouped by
 * type, plus an optional fallback group. The constructor then picks the group whose account
 * matches the selected ID, or else the fallback group. The select methods return copies, and copy
 * reruns the init block, so the selected group, offer and offer list are rebuilt from the new
 * state. Equality also compares the vehicle reservation.
 */
package com.prironia.pricing.data

import androidx.annotation.Keep
import com.prironia.model.Vehicle
import com.prironia.rental.accounts.data.model.TorbeRo

@Keep
data class RentalOffers(
    val vehicle: Vehicle,
    val selectedDriverAccountId: Long,
    val fallbackGroup: FallbackFlexPriceGroup?,
    val offerGroups: List<AccountFlexPriceGroup>,
    val selectedExtras: Set<Int>
) {
    val selectedGroup: FlexPriceGroup
    val selectedOffer: FlexPriceOffer
    val selectedOffers: List<FlexPriceOffer>

    init {
        // Account groups win over the fallback group. If neither exists, construction throws, so
        // any copy with an unknown account ID and no fallback group fails.
        selectedGroup = offerGroups.find { it.driverAccountId == selectedDriverAccountId } ?: tryGettingFallbackGroup()
        selectedOffer = selectedGroup.selectedOffer
        selectedOffers = selectedGroup.offers
    }

    private fun tryGettingFallbackGroup(): FallbackFlexPriceGroup =
        fallbackGroup
            ?: throw IllegalStateException(
                "Can't find offer with driver account ID $selectedDriverAccountId! " +
                    "Payment profiles available: ${offerGroups.map { it.driverAccountId }}"
            )

    /**
     * Also compares the vehicle's reservation to recognize that this is the same reservation.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as RentalOffers

        if (vehicle != other.vehicle) return false
        // Compared explicitly so that a changed reservation alone makes two values differ, which
        // the wrapper's distinctUntilChanged relies on.
        if (vehicle.reservation != other.vehicle.reservation) return false
        if (selectedDriverAccountId != other.selectedDriverAccountId) return false
        if (fallbackGroup != other.fallbackGroup) return false
        if (offerGroups != other.offerGroups) return false
        if (selectedGroup != other.selectedGroup) return false
        if (selectedOffer != other.selectedOffer) return false
        if (selectedOffers != other.selectedOffers) return false
        if (selectedExtras != other.selectedExtras) return false

        return true
    }

    /**
     * Hashes the same fields that equals compares, folding each in with factor 31, so equal values
     * always hash alike.
     */
    override fun hashCode(): Int {
        var result = vehicle.hashCode()
        result = result * 31 + (vehicle.reservation?.hashCode() ?: 0)
        result = result * 31 + selectedDriverAccountId.hashCode()
        result = result * 31 + (fallbackGroup?.hashCode() ?: 0)
        result = result * 31 + offerGroups.hashCode()
        result = result * 31 + selectedGroup.hashCode()
        result = result * 31 + selectedOffer.hashCode()
        result = result * 31 + selectedOffers.hashCode()
        result = result * 31 + selectedExtras.hashCode()
        return result
    }

    /**
     * Resets every group, including the fallback group, to its default selection, and keeps the
     * selected account.
     */
    fun selectDefaultOffer(): RentalOffers =
        copy(
            offerGroups = offerGroups.map { it.selectDefault() },
            fallbackGroup = fallbackGroup?.selectDefault()
        )

    /**
     * Copy reruns init, so an ID with no group throws here when there is no fallback group.
     */
    fun selectDriverAccount(driverAccountIdId: Long): RentalOffers = copy(selectedDriverAccountId = driverAccountIdId)

    // Replaces the selected extras with the given set.
    fun selectExtras(extras: Set<Int>): RentalOffers =
        copy(
            offerGroups = offerGroups.map { it.selectExtras(extras) },
            fallbackGroup = fallbackGroup?.selectExtras(extras),
            selectedExtras = extras
        )

    fun selectOfferId(offerId: String): RentalOffers =
        copy(
            offerGroups = offerGroups.map { it.selectOrDefault(offerId) },
            fallbackGroup = fallbackGroup?.selectOrDefault(offerId)
        )

    companion object {
        fun createRentalOffers(
            vehicle: Vehicle,
            offers: List<FlexPriceOffer>,
            torbeRo: TorbeRo.ShortTermTorbeRo
        ): RentalOffers? {
            if (offers.isEmpty()) return null

            // The same type-keyed map feeds every account group and the fallback group.
            val offersByType = offers.groupBy { it.offerType }

            val accounts =
                when (torbeRo) {
                    is TorbeRo.ShortTermTorbeRo.SingleAccount -> listOf(torbeRo.selectedAccount)
                    is TorbeRo.ShortTermTorbeRo.ManyAccounts -> torbeRo.accounts
                }

            val offerGroups =
                accounts.mapNotNull { AccountFlexPriceGroup.createGroup(it, offersByType) }

            // These are the accounts for which createGroup returned null. For example, accounts 1
            // and 2 with a group only for 2 give {1}, and those accounts can only be served by the
            // fallback group.
            val accountsWithoutOfferGroupValid =
                accounts.map { it.driverAccountId }.toSet().minus(offerGroups.map { it.driverAccountId }.toSet())
            val fallbackGroup = FallbackFlexPriceGroup.createGroup(offersByType)

            // Without a fallback group, a single uncovered account makes the whole result null.
            if (fallbackGroup == null && accountsWithoutOfferGroupValid.isNotEmpty()) return null

            // Prefers the account selected in torbeRo when it has its own group, else the first
            // account that has one; with none, the selected account resolves to the fallback group.
            val selectedAccount = offerGroups.firstOrNull { it.driverAccountId == torbeRo.selectedAccount.driverAccountId }?.driverAccountId
                ?: offerGroups.getOrNull(0)?.driverAccountId ?: torbeRo.selectedAccount.driverAccountId
            // Extras start empty; selectExtras later sets them on every group and on this value
            // together.
            return RentalOffers(
                vehicle = vehicle,
                selectedDriverAccountId = selectedAccount,
                fallbackGroup = fallbackGroup,
                offerGroups = offerGroups,
                selectedExtras = emptySet()
            )
        }
    }
}
