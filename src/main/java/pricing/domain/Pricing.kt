/*
 * Builds the pricing object graph and the input stream that drives it. createPricingState passes
 * one OfferSelection to both SpontaneousVehiclePricing and the returned PricingInteractor, and
 * puts prebooked and spontaneous pricing behind PricingLogic. ObservePricingInput emits the
 * short-term account paired with the focused vehicle only while the user is logged in, and an
 * empty Optional otherwise.
 */
package pricing.domain

import app.config.RentalOffersProvider
import app.config.ShortTermAccountsSource
import vehicle2.LastFocusedVehicleRepository
import model.Vehicle
import pricing.offers.selection.RentalOffersStore
import prebooking.observe.PrebookingTripSource
import io.reactivex.rxjava3.core.Observable
import rx.extensions.mapWith
import rx.model.Optional

object Pricing {

    fun createPricingState(
        input: PricingInput,
        vehiclePricing: RentalOffersStore,
        prebookedTrips: PrebookingTripSource,
        freshPricing: RentalOffersProvider
    ): PricingInteractor {
        // The same offer selection is shared by the spontaneous pricing and the returned
        // interactor, which links the user's selections to spontaneous offers.
        val offerSelection = OfferSelection()
        val prebookedPricing =
            PrebookedOfferMapper(
                prebookedTrips
            )
        val spontaneousPricing =
            SpontaneousVehiclePricing(
                vehiclePricing,
                freshPricing,
                offerSelection
            )
        // PricingLogic chooses one of these two sources for each vehicle, based on its
        // reservation.
        val logic =
            PricingLogic(
                prebookedPricing,
                spontaneousPricing
            )
        return PricingInteractor(
            offerSelection,
            input,
            logic
        )
    }

    /**
     * Each switchMap drops its inner stream when the outer one emits again, so a logout or account
     * change ends the previous vehicle stream at once.
     */
    fun ObservePricingInput(
        isUserLoggedIn: () -> Observable<Boolean>,
        accounts: ShortTermAccountsSource,
        focusedVehicle: LastFocusedVehicleRepository
    ): PricingInput = object : PricingInput {
        override fun observe(): Observable<Optional<PricingInputData>> =
            isUserLoggedIn().switchMap { loggedIn ->
                if (loggedIn) {
                    // Only the first component of the accounts value is used, and a null there
                    // yields empty input.
                    accounts.observe().switchMap { (torbeRo) ->
                        if (torbeRo == null) {
                            Observable.just(Optional.empty())
                        } else {
                            // Builds PricingInputData from the account and each focused vehicle,
                            // after repeats of the same vehicle and reservation are skipped.
                            focusedVehicle.observe()
                                .distinctVehicles()
                                .mapWith { PricingInputData(torbeRo, it) }
                        }
                    }
                } else {
                    Observable.just(Optional.empty())
                }
            }
    }

    // Skips emissions that carry the same vehicle with the same reservation.
    private fun Observable<Optional<Vehicle>>.distinctVehicles() =
        distinctUntilChanged(ReservationEquality::test)
}
