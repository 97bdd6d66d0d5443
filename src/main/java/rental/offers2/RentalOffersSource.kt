/*
 * Loads the rental offers for a vehicle and one or more accounts. It takes the first loyalty
 * status and asks the price API for offers using the member tier. Reduced payment ids are cleared
 * unless the reduced-packages feature is on. The result is turned into RentalOffers, and the Maybe
 * completes empty when create returns null.
 */
package rental.offers2

import app.config.FeatureToggles
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.kotlin.Maybes
import loyalty.data.LoyaltyMembershipStatus
import dalnotra.DalnoTraSource
import rx.extensions.toMaybe as fromNullable
import model.Vehicle
import pricing.data.RentalOffers
import pricing.flexprice.data.api.AuthenticatedFlexPriceApiClient
import rental.accounts.data.model.TorbeRo.ShortTermTorbeRo
import rental.accounts.data.model.TorbeRo.ShortTermTorbeRo.ManyAccounts
import rental.accounts.data.model.TorbeRo.ShortTermTorbeRo.SingleAccount
import toggle.data.Feature

@javax.inject.Singleton
class RentalOffersSource(
    featureTogglesProvider: FeatureToggles,
    private val flexPriceApiClient: AuthenticatedFlexPriceApiClient,
    private val loyaltyTierProvider: DalnoTraSource,
) {
    /**
     * The flag is held as a stream and combined with each offers response rather than read once
     * here.
     */
    private val reducedPackagesFlag = featureTogglesProvider.observeEnabled(Feature.REDUCED_PACKAGES_MESSAGE)

    fun rentalOffersFor(
        vehicle: Vehicle,
        torbeRo: ShortTermTorbeRo,
    ): Maybe<RentalOffers> = torbeRo.run {
        // A single account is wrapped in a list so that getOffers always receives a list.
        val accounts = when (this) {
            is SingleAccount -> listOf(account)
            is ManyAccounts -> this.accounts
        }
        // Only the first emitted loyalty status is used, and a non-member status sends a null
        // tier.
        loyaltyTierProvider.observe().firstOrError().flatMapMaybe { (status) ->
            flexPriceApiClient.getOffers(
                vehicle.vin,
                accounts,
                (status as? LoyaltyMembershipStatus.Member)?.tier?.tier,
            ).flatMap { offers ->
                reducedPackagesFlag.map { enabled ->
                    if (enabled) offers else offers.copy(reducedPaymentIds = emptyList())
                }
            }.flatMapMaybe { offers ->
                Maybes.fromNullable(
                    RentalOffers.create(
                        vehicle = vehicle,
                        flexPriceOffers = offers,
                        torbeRo = torbeRo
                    )
                )
            }
        }
    }
}
