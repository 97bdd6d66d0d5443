/*
 * Handles reservation actions, reacting only to SetReservedFlexPriceOffers by storing the action's
 * vehicle and pricing in the offers cache, which is fetched lazily when first needed.
 */
package reservation.vehicle

import dagger.Lazy
import scopes.Injectable
import pricing.offers.selection.RentalOffersCache
import reservation.reserve.state.ReservationAction

@Injectable
class ReserveStateHandler(private val vehiclePricingInteractor: Lazy<RentalOffersCache>) : (ReservationAction) -> Unit {
    override fun invoke(action: ReservationAction) {
        if (action is ReservationAction.SetReservedFlexPriceOffers) {
            vehiclePricingInteractor.get().storeOffers(action.vehicle, action.pricing)
        }
    }
}
