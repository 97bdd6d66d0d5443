/*
 * Turns a prebooked reservation into a stream of offers. It first emits a slim offer built from
 * the reservation's token and the vehicle address. It then emits a full offer whenever the
 * observed prebooking trips hold a trip whose selected offer token matches. A trips list without a
 * match requests a refresh and emits nothing, so the last emitted offer stays current.
 */
package pricing.domain

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import model.Vehicle
import prebooking.observe.PrebookingTripSource
import pricing.data.PrebookedOffer
import pricing.data.PrebookedOffer.FullPrebookedOffer
import pricing.data.PrebookedOffer.SlimCowOffer
import reservation.model.SpecialReservation
import rx.model.Optional
import rx.model.toOptional
import trips.prebooking.data.PrebookingTrip

class PrebookedOfferMapper(private val prebookedTrips: PrebookingTripSource) {

    fun observeOffer(reservation: SpecialReservation.Prebooked, vehicle: Vehicle): Observable<PrebookedOffer> {
        val jwtToken = reservation.jwtToken
        val vehicleAddress = vehicle.address
        return prebookedTrips
                .observe()
                .map { findOfferByToken(jwtToken, vehicleAddress, it).toOptional() }
                // Refresh the prebooked trips when none matches the reservation's token
                .doOnNext { if (it.isEmpty) prebookedTrips.refresh() }
                .switchMapMaybe(OfferMaybeMapper)
                .startWithItem(SlimCowOffer(jwtToken, vehicleAddress))
    }

    /**
     * Matches on the selected offer token; if several trips share the token, the first one in the
     * list is used.
     */
    private fun findOfferByToken(jwtToken: String, vehicleAddress: String, prebookedState: List<PrebookingTrip>): FullPrebookedOffer? =
            prebookedState
                    .firstOrNull { it.selectedOfferToken == jwtToken }
                    ?.let { createFullOffer(it, jwtToken, vehicleAddress) }

    /**
     * Every offer-derived field is null when the trip's selectedOffer is null.
     */
    private fun createFullOffer(trip: PrebookingTrip, jwtToken: String, address: String) =
            FullPrebookedOffer(jwtToken,
                    address,
                    trip.id,
                    trip.selectedOffer?.name,
                    trip.selectedOffer?.preauthValue,
                    trip.selectedOffer?.currency,
                    trip.selectedOffer?.priceFormatted,
                    trip.selectedOffer?.description,
                    trip.selectedOffer?.legalDescription,
                    trip.dropOffZone,
                    trip.tripDurationDays,
                    trip.checkInDateTime,
                    trip.checkOutDateTime)

    private object OfferMaybeMapper : Function<Optional<FullPrebookedOffer>, MaybeSource<out PrebookedOffer>> {
        override fun apply(optional: Optional<FullPrebookedOffer>): MaybeSource<out PrebookedOffer> {
            val (offer) = optional
            return if (offer == null) Maybe.empty() else Maybe.just(offer)
        }
    }
}
