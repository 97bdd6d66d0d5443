/*
 * Decides how a vehicle's price is shown. A vehicle whose reservation carries a Prebooked special
 * reservation gets the prebooked offer stream, and every other vehicle gets spontaneous offers for
 * the given account. Both paths map to PriceDisplayState, and an upstream error ends the stream
 * with an error state rather than an error signal.
 */
package pricing.domain

import model.Vehicle
import io.reactivex.rxjava3.core.Observable
import rental.accounts.data.model.TorbeRo
import reservation.model.SpecialReservation
import unnamed.logInfo

class PricingLogic(
    private val prebookedPricing: PrebookedOfferMapper,
    private val spontaneousPricing: SpontaneousVehiclePricing
) {

    fun determinePricing(
        vehicle: Vehicle,
        accounts: TorbeRo.ShortTermTorbeRo
    ): Observable<PriceDisplayState> {
        logInfo { "VehiclePricingState.fetchFor ${vehicle.numberPlate}" }

        val specialReservation = vehicle.reservation?.specialReservation

        // A vehicle with no reservation, or with a reservation lacking a Prebooked special one,
        // falls through to spontaneous offers.
        val state = when (specialReservation) {
            is SpecialReservation.Prebooked -> prebookedOffers(
                specialReservation = specialReservation,
                vehicle = vehicle
            )

            else -> spontaneousOffers(
                vehicle = vehicle,
                accounts = accounts
            )
        }

        // onErrorReturn emits a single error state and then completes, so no further prices arrive
        // on this stream.
        return state.mapErrors()
    }

    fun reset() = spontaneousPricing.refresh()

    private fun Observable<PriceDisplayState>.mapErrors() =
        onErrorReturn(ErrorToPricingState::invoke)

    private fun prebookedOffers(
        specialReservation: SpecialReservation.Prebooked,
        vehicle: Vehicle
    ): Observable<PriceDisplayState> {
        val displayState: Observable<PriceDisplayState> = prebookedPricing
            .observeOffer(specialReservation, vehicle)
            .map(PrebookedOfferToPricingState::invoke)

        return displayState
    }

    private fun spontaneousOffers(
        vehicle: Vehicle,
        accounts: TorbeRo.ShortTermTorbeRo
    ): Observable<PriceDisplayState> {
        val displayState = spontaneousPricing
            .observePricing(vehicle, accounts)
            .map(OffersToPricingState::invoke)

        return displayState
    }

}
