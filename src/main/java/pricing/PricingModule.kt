/*
 * Supplies the pricing objects to the dependency graph. Fresh offer lookups are wrapped as a
 * RentalOffersProvider, and that provider feeds the combined pricing state along with settings,
 * accounts, the focused vehicle and prebooked trips. That pricing state and the
 * VehiclePricingInteractor then back the OfferSelection and RentalOffersCache facades, and each
 * facade method forwards to one of them.
 */
package pricing

import app.config.RentalOffersProvider
import app.config.ShortTermAccountsSource
import app.config.VehicleSettingsSource
import dagger.Provides
import vehicle2.LastFocusedVehicleRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import model.Vehicle
import pricing.data.RentalOffers
import pricing.domain.PriceDisplayState
import pricing.domain.Pricing
import pricing.domain.PricingInteractor as PricingState
import pricing.domain.VehiclePricingInteractor
import pricing.offers.selection.OfferSelection
import pricing.offers.selection.RentalOffersCache
import prebooking.observe.PrebookingTripSource
import rental.accounts.data.model.TorbeRo
import rental.offers2.RentalOffersSource
import rx.model.Optional
import rx.model.toOptional

class PricingModule {

    @Provides
    fun createFreshPricing(source: RentalOffersSource): app.config.RentalOffersProvider {
        return object : RentalOffersProvider {
            /**
             * The single result always carries one value: a found offer set is wrapped, and an
             * empty source result becomes an empty Optional.
             */
            override fun fetchRentalOffers(vehicle: Vehicle, accounts: TorbeRo.ShortTermTorbeRo): Single<Optional<RentalOffers>> {
                val offers = source.rentalOffersFor(vehicle, accounts)
                    .map { it.toOptional() }
                    .defaultIfEmpty(Optional.empty())
                return offers
            }
        }
    }

    @Provides
    fun createPricing(
        user: app.config.VehicleSettingsSource,
        torbeRo: app.config.ShortTermAccountsSource,
        focusedVehicle: LastFocusedVehicleRepository,
        vehiclePricing: VehiclePricingInteractor,
        prebookedTrips: PrebookingTripSource,
        freshPricing: RentalOffersProvider
    ): PricingState {
        // A reference to observeEnabled is passed rather than its result, so the pricing input can
        // call it itself.
        val pricingInput = Pricing.ObservePricingInput(
            user::observeEnabled,
            torbeRo,
            focusedVehicle
        )
        // The same freshPricing provider built by createFreshPricing is handed in here, so fresh
        // offer lookups for the pricing state go through RentalOffersSource.
        return Pricing.createPricingState(pricingInput, vehiclePricing, prebookedTrips, freshPricing)
    }

    @Provides
    fun createPricingActions(
        focused: PricingState,
        stored: VehiclePricingInteractor
    ): OfferSelection {
        // Selection calls go to the focused vehicle's pricing, confirmation to the stored pricing.
        return object : OfferSelection {
            override fun setExtras(extras: Set<Int>) {
                focused.setExtras(extras)
            }

            override fun refresh() {
                // Refreshing only clears the selected offer on the focused pricing and fetches
                // nothing directly.
                focused.clearSelectedOffer()
            }

            override fun selectOffer(offerId: String) {
                focused.selectOffer(offerId)
            }

            override fun cancelOffer(id: Long) {
                // The id is forwarded as a driver account selection; no offer is cancelled by name
                // here.
                focused.selectDriverAccount(id)
            }

            override fun confirm() {
                // Confirming clears the offers held by the stored interactor and leaves the
                // focused pricing state untouched.
                stored.clearOffers()
            }

            override fun observe(): Observable<PriceDisplayState> {
                // Display state comes only from the focused pricing, not from the stored
                // interactor.
                return focused.observeSelection()
            }
        }
    }

    @Provides
    fun createPricingObserver(interactor: VehiclePricingInteractor): RentalOffersCache {
        // Both members forward to the same VehiclePricingInteractor: observe reads its offers, and
        // storeOffers assigns a vehicle with possibly null offers.
        return object : RentalOffersCache {

            override fun observe(): Observable<Optional<RentalOffers>> {
                return interactor.observeOffers()
            }

            override fun storeOffers(vehicle: Vehicle, offers: RentalOffers?) {
                interactor.assignVehicle(vehicle, offers)
            }
        }
    }
}
