/*
 * Contract for showing a vehicle and its rental offers in a RecyclerView, where bindOffers passes
 * user actions back through the onEvent callback.
 */
package pricing.offers.selection

import androidx.recyclerview.widget.RecyclerView
import model.Vehicle
import pricing.data.FlexPriceOffer
import pricing.data.RentalOffers

interface RentalOffersBinder {

    fun setup(view: RecyclerView)

    fun bindVehicle(view: RecyclerView, vehicle: Vehicle)

    fun bindOffers(
        view: RecyclerView,
        vehicle: Vehicle,
        offers: RentalOffers,
        onEvent: (OfferEvent) -> Unit
    )

    /**
     * A closed event set, so a when over it needs no else branch; only OfferSelected carries data.
     */
    sealed interface OfferEvent {

        data class OfferSelected(val offer: FlexPriceOffer) : OfferEvent

        object OfferDismissed : OfferEvent

        object OfferRetried : OfferEvent
    }
}
