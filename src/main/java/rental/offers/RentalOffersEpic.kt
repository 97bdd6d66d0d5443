/*
 * Turns the stream of van states plus the pricing layer's offer selection into
 * RentalOffersStateChanged actions. Offer states are mapped, paired with their predecessor and
 * filtered so that a failure does not replace available offers. Each emission of the combined
 * offers, vehicle and package price streams yields one action. That action's preauth amount comes
 * from the selected offer when it has one, and otherwise from the station-based package price.
 * Every action is sent to the audit supervisor before it is emitted.
 */
package rental.offers

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function3
import model.Amount
import model.Vehicle
import pricing.data.FlexPriceOffer
import pricing.data.PrebookedOffer
import pricing.offers.selection.OfferSelection
import rental.tordavan.domain.TordaVanState
import rental.tordavan.domain.model.RentalOffersState
import rental.tordavan.domain.model.TordaVanAction
import rental.tordavan.preauthLogging.LoggingSource
import rental.tordavan.preauthLogging.PreauthAuditSupervisor
import rx.model.Optional
import rx.extensions.pairWithPrevious
import java.util.Currency

@dagger.Reusable
class RentalOffersEpic(
    lastFocusedVehiclePricingInteractor: OfferSelection,
    private val auditSupervisor: PreauthAuditSupervisor,
) : (Observable<TordaVanState>) -> Observable<TordaVanAction> {
    /**
     * Repeated equal display states are dropped before mapping, so each pair holds two distinct
     * upstream pricing emissions.
     */
    private val rentalOffersStates = lastFocusedVehiclePricingInteractor.observe().distinctUntilChanged()
        .map(PricingStateMapper)
        .pairWithPrevious()

    override fun invoke(recursiveState: Observable<TordaVanState>): Observable<TordaVanAction> {
        val vehicles = recursiveState.map(VehicleMapper).distinctUntilChanged()
        val rentalOffers = rentalOffersStates
            .filter(AvailabilityChangeFilter)
            .map(CurrentStateMapper)
        val prices = recursiveState.map(VehiclePackagePriceMapper).distinctUntilChanged()

        // combineLatest emits nothing until offers, vehicle and price have each emitted once, then
        // emits again on a change to any of them.
        return logOffersStateChanges(
            Observable.combineLatest(
                rentalOffers,
                vehicles,
                prices,
                Function3 { rentalOffersState: RentalOffersState, vehicle: Vehicle, (vehiclePackagePrice): Optional<Amount> ->
                    TordaVanAction.RentalOffersStateChanged(
                        rentalOffersState = rentalOffersState,
                        vehicle = vehicle,
                        selectedOfferPreauthAmount = statePreauthAmount(rentalOffersState).let { amount ->
                            if (amount != null) {
                                // Falls back to the currency of the vehicle's country when the offer has none
                                val currency = stateCurrency(rentalOffersState)
                                    ?: runCatching { Currency.getInstance(vehicle.location.country.currencyCode) }.getOrNull()

                                // If neither the offer nor the country code gives a currency, the
                                // amount is null even though a preauth value exists.
                                currency?.let { Amount(amount, currency) }
                            } else {
                                // With no offer preauth, the station-based package price is used,
                                // and it may itself be empty.
                                vehiclePackagePrice
                            }
                        },
                    )
                },
            ),
        )
    }

    /**
     * For each action, the supervisor receives the state, the vehicle and only the numeric preauth
     * value, without its currency; the action is then widened to TordaVanAction.
     */
    private fun logOffersStateChanges(actions: Observable<TordaVanAction.RentalOffersStateChanged>): Observable<TordaVanAction> =
        actions
            .doOnNext {
                auditSupervisor.submit(
                    rentalOffersState = it.rentalOffersState,
                    vehicle = it.vehicle,
                    loggingSource = LoggingSource.Offers,
                    amount = it.selectedOfferPreauthAmount?.value,
                )
            }
            .map(RentalOffersStateChangedIdentity)

    companion object {
        // Only available states carry a currency, and a slim prebooked offer has none, so the epic
        // then falls back to the vehicle's country.
        fun stateCurrency(state: RentalOffersState): Currency? = when (state) {
            is RentalOffersState.Available.ShortTerm -> state.rentalOffers.selectedOffer.price.currency
            is RentalOffersState.Available.Prebooked -> state.prebookedOffer.currency()
            else -> null
        }

        // Example: a prebooked SlimCowOffer yields null here, so the action takes the package
        // price instead.
        private fun statePreauthAmount(state: RentalOffersState): Double? = when (state) {
            is RentalOffersState.Available.ShortTerm -> state.rentalOffers.selectedOffer.preauthAmount()
            is RentalOffersState.Available.Prebooked -> state.prebookedOffer.preauthAmount()
            else -> null
        }

        private fun PrebookedOffer.currency(): Currency? = when (this) {
            is PrebookedOffer.FullPrebookedOffer -> currency
            is PrebookedOffer.SlimCowOffer -> null
        }

        // A flex offer without a preauth amount gives null.
        private fun FlexPriceOffer.preauthAmount(): Double? = preauthAmount?.value

        private fun PrebookedOffer.preauthAmount(): Double? = when (this) {
            is PrebookedOffer.FullPrebookedOffer -> preauthAmount
            is PrebookedOffer.SlimCowOffer -> null
        }
    }
}
