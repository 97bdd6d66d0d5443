/*
 * Holds the FlexPrice offers for one vehicle, grouped per driver account, and tracks the chosen
 * account, offer and extras. The factory groups offers by type and builds one
 * AccountFlexPriceGroup per account profile. It fills each offer's pre-authorization text and
 * amount for that account, and adds a FallbackFlexPriceGroup when one can be built. The select
 * methods return copies, so selectedGroup, selectedOffer and selectedOffers are resolved again for
 * each new instance.
 */
package pricing.data

import androidx.annotation.Keep
import model.Amount
import model.Vehicle
import rental.accounts.data.model.TorbeRo.ShortTermTorbeRo

/**
 * Contains all available FlexPrice offers with single and reduced payment profiles.
 */
@Keep
data class RentalOffers(
    val reducedPaymentIds: List<String>,
    val vehicle: Vehicle,
    val selectedDriverAccountId: Long,
    val fallbackGroup: FallbackFlexPriceGroup?,
    val offerGroups: List<AccountFlexPriceGroup>,
    val selectedExtras: Set<Int>
) {

    /**
     * If no account group matches and fallbackGroup is null, tryGettingFallbackGroup throws
     * IllegalStateException, so construction itself fails.
     */
    val selectedGroup: FlexPriceGroup =
        offerGroups.firstOrNull { it.driverAccountId == selectedDriverAccountId } ?: tryGettingFallbackGroup()

    val selectedOffer: FlexPriceOffer = selectedGroup.selectedOffer

    val selectedOffers: List<FlexPriceOffer> = selectedGroup.offers

    /**
     * reducedPaymentIds holds ids as text, so the Long id is matched by its decimal form; for
     * example, 42 matches "42".
     */
    val canUnlockMoreOptions: Boolean
        get() = reducedPaymentIds.contains("$selectedDriverAccountId")

    private fun tryGettingFallbackGroup(): FallbackFlexPriceGroup = checkNotNull(fallbackGroup) {
        "Can't find offer with driver account ID $selectedDriverAccountId! Payment profiles available: ${offerGroups.map { it.driverAccountId }}"
    }

    /**
     * Updates the fallback and every account group, not only the selected one, so a later account
     * switch shows the same kind of selection.
     */
    fun selectDefaultOffer() = copy(
        fallbackGroup = fallbackGroup?.selectDefault(),
        offerGroups = offerGroups.map { it.selectDefault() }
    )

    /**
     * Only the id changes; the copy re-resolves selectedGroup and throws if this id has no group
     * and no fallback exists.
     */
    fun selectDriverAccount(driverAccountIdId: Long): RentalOffers {
        return copy(selectedDriverAccountId = driverAccountIdId)
    }

    /**
     * The extras are pushed into every group and also stored, so the chosen set stays readable
     * after switching accounts.
     */
    fun selectExtras(extras: Set<Int>) = copy(
        fallbackGroup = fallbackGroup?.selectExtras(extras),
        offerGroups = offerGroups.map { it.selectExtras(extras) },
        selectedExtras = extras
    )

    fun selectOfferId(offerId: String) = copy(
        fallbackGroup = fallbackGroup?.selectOrDefault(offerId),
        offerGroups = offerGroups.map { it.selectOrDefault(offerId) }
    )

    /**
     * Besides the constructor fields, this also compares the derived selectedGroup, selectedOffer
     * and selectedOffers, and it checks vehicle.reservation on its own.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RentalOffers

        if (vehicle != other.vehicle) return false
        if (reducedPaymentIds != other.reducedPaymentIds) return false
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
     * Uses the same fields in the same order as equals, so equal instances hash equally.
     */
    override fun hashCode(): Int {
        var result = vehicle.hashCode()
        result = 31 * result + reducedPaymentIds.hashCode()
        result = 31 * result + (vehicle.reservation?.hashCode() ?: 0)
        result = 31 * result + selectedDriverAccountId.hashCode()
        result = 31 * result + (fallbackGroup?.hashCode() ?: 0)
        result = 31 * result + offerGroups.hashCode()
        result = 31 * result + selectedGroup.hashCode()
        result = 31 * result + selectedOffer.hashCode()
        result = 31 * result + selectedOffers.hashCode()
        result = 31 * result + selectedExtras.hashCode()
        return result
    }

    companion object RentalOffersFactory {

        /**
         * Token inside preAuthorizationDescription that is replaced with the amount text.
         */
        private const val PRE_AUTH_WILDCARD_VALUE = "_preauthValue_"

        fun create(
            vehicle: Vehicle,
            flexPriceOffers: FlexPriceOffers,
            torbeRo: ShortTermTorbeRo
        ): RentalOffers? {
            // With no offers at all, no instance is built and callers get null.
            if (flexPriceOffers.offers.isEmpty()) return null

            // LinkedHashMap keeps the order in which each offer type first appears.
            val offersByType = flexPriceOffers.offers
                .groupByTo(LinkedHashMap()) { it.offerType }

            val profiles = when (torbeRo) {
                is ShortTermTorbeRo.SingleAccount ->
                    listOf(torbeRo.selectedAccount)
                is ShortTermTorbeRo.ManyAccounts ->
                    torbeRo.accounts
            }

            // Profiles for which createForAccount returns null get no group and end up in
            // missingGroupsIds.
            val groups = profiles
                .mapNotNull { profile ->
                    AccountFlexPriceGroup.createForAccount(profile, offersByType)?.let { group ->
                        val offers = group.offers.map { offer ->
                            val preAuthDescription = buildPreAuthDescription(
                                flexPriceOffer = offer,
                                selectedPaymentProfileId = profile.driverAccountId
                            )

                            offer.copy(
                                preAuthorizationDescription = preAuthDescription,
                                preauthAmount = getPreAuthAmount(offer, profile.driverAccountId)
                            )
                        }
                        group.copy(offers = offers)
                    }
                }

            val groupsIds = profiles
                .map { it.driverAccountId }
                .toSet()

            // For example, profiles {1, 2, 3} with groups for {1, 3} give {2}.
            val missingGroupsIds = groupsIds - groups
                .map { it.driverAccountId }
                .toSet()

            val fallbackGroup = FallbackFlexPriceGroup.fromOfferGroups(offersByType)

            // Returns null only when some profile lacks a group and there is no fallback. The
            // selected id prefers torbeRo's selected account if it has a group, then the first
            // group. Otherwise the selected account id is kept and resolves to the fallback.
            return if (fallbackGroup != null || missingGroupsIds.isEmpty()) {
                RentalOffers(
                    reducedPaymentIds = flexPriceOffers.reducedPaymentIds,
                    vehicle = vehicle,
                    selectedDriverAccountId = groups.firstOrNull { it.driverAccountId == torbeRo.selectedAccount.driverAccountId }?.driverAccountId
                        ?: groups.firstOrNull()?.driverAccountId ?: torbeRo.selectedAccount.driverAccountId,
                    fallbackGroup = fallbackGroup,
                    offerGroups = groups,
                    selectedExtras = setOf()
                )
            } else {
                null
            }
        }

        private fun buildPreAuthDescription(
            flexPriceOffer: FlexPriceOffer,
            selectedPaymentProfileId: Long
        ): String? {
            if (hasNoPreAuthPlaceholder(flexPriceOffer)) return null

            val amount = getPreAuthAmount(flexPriceOffer, selectedPaymentProfileId)
            // A null, zero or negative amount yields no description, so text showing an amount of
            // zero is never produced.
            val notMeaningful = amount == null || !(amount.value > 0)
            if (notMeaningful) return null

            return flexPriceOffer.preAuthorizationDescription?.replace(
                PRE_AUTH_WILDCARD_VALUE,
                amount.toString()
            )
        }

        private fun getPreAuthAmount(
            flexPriceOffer: FlexPriceOffer,
            selectedPaymentProfileId: Long
        ): Amount? {
            val selectedPayment = flexPriceOffer.getSelectedPaymentProfile(selectedPaymentProfileId)
            // The payment profile's authorizationAmount is used only when the description has the
            // token and a matching profile exists; otherwise the offer's own preauthAmount is
            // kept.
            return if (hasNoPreAuthPlaceholder(flexPriceOffer) || selectedPayment == null) flexPriceOffer.preauthAmount
            else selectedPayment.authorizationAmount
        }

        /**
         * True when the description is null, empty or lacks the token.
         */
        private fun hasNoPreAuthPlaceholder(flexPriceOffer: FlexPriceOffer): Boolean =
            flexPriceOffer.preAuthorizationDescription.isNullOrEmpty() ||
                flexPriceOffer.preAuthorizationDescription?.contains(PRE_AUTH_WILDCARD_VALUE) == false
    }
}
