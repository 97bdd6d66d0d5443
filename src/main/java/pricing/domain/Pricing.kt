package pricing.domain

import app.config.RentalOffersProvider
import app.config.ShortTermAccountsSource
import focus.LastFocusedVehicleRepository
import model.Vehicle
import pricing.offers.selection.RentalOffersStore
import prebooking.observe.PrebookingTripSource
import io.reactivex.rxjava3.core.Observable as Observable2
import rx.extensions.mapWith
import rx.model.Optional

object Pricing {

    fun createPricingState(
        input: PricingInput,
        vehiclePricing: RentalOffersStore,
        prebookedTrips: PrebookingTripSource,
        freshPricing: RentalOffersProvider
    ): PricingStateSource {
        // The same refresh signal is shared by the spontaneous pricing and the returned state
        // source, which links refresh requests to spontaneous offers.
        val refreshSignal = RefreshSignal()
        val prebookedPricing =
            PrebookedPricing(
                prebookedTrips
            )
        val spontaneousPricing =
            SpontaneousVehiclePricing(
                vehiclePricing,
                freshPricing,
                refreshSignal
            )
        // Prebooked pricing is chosen per vehicle inside PricingLogic; spontaneous pricing is the
        // fallback.
        val logic =
            PricingLogic(
                prebookedPricing,
                spontaneousPricing
            )
        return PricingStateSource(
            refreshSignal,
            input,
            logic
        )
    }

    /**
     * Emits empty whenever the user is logged out or has no driver accounts; switchMap drops the
     * inner stream as soon as login or accounts change.
     */
    fun ObservePricingInput(
        isUserLoggedIn: () -> Observable2<Boolean>,
        accounts: ShortTermAccountsSource,
        focusedVehicle: LastFocusedVehicleRepository
    ): PricingInput = object : PricingInput {
        override fun observe(): Observable2<Optional<VehicleWithAccounts>> =
            isUserLoggedIn().switchMap { loggedIn ->
                if (loggedIn) {
                    // Destructures the Optional; a null value means there are no short-term
                    // accounts yet.
                    accounts.observe().switchMap { (torbeRo) ->
                        if (torbeRo == null) {
                            Observable2.just(Optional.empty())
                        } else {
                            // Only emits again when the vehicle or its reservation changes, so
                            // repeated focus events do not restart pricing.
                            focusedVehicle.observe()
                                .distinctVehicles()
                                .mapWith { VehicleWithAccounts(torbeRo, it) }
                        }
                    }
                } else {
                    Observable2.just(Optional.empty())
                }
            }
    }

    // Skips emissions that carry the same vehicle with the same reservation.
    private fun Observable2<Optional<Vehicle>>.distinctVehicles() =
        distinctUntilChanged(ReservationEquality::test)
}
