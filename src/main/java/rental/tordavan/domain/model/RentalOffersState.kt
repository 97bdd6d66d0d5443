/*
 * Models the states of loading rental offers: available as prebooked or short-term offers,
 * loading, hidden, or failed through a timeout, a backend error or a logged-out user. It is
 * parcelable only in form: nothing is written, and every instance comes back as Loading. The
 * companion's getOfferToken picks the token for a vehicle from the current state.
 */
package rental.tordavan.domain.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import model.Vehicle
import pricing.data.FlexPriceOffer
import pricing.data.PrebookedOffer
import pricing.data.RentalOffers
import reservation.model.SpecialReservation

sealed class RentalOffersState() : Parcelable {
    private constructor(parcel: Parcel) : this()

    @SuppressLint("MissingDoc")
    sealed class Available : RentalOffersState() {
        data class Prebooked(val prebookedOffer: PrebookedOffer) : Available()
        data class ShortTerm(val rentalOffers: RentalOffers, val initialOffer: FlexPriceOffer) : Available()
    }

    data object Loading : RentalOffersState()
    data object Hide : RentalOffersState()

    sealed class Failed : RentalOffersState() {
        data class TimedOutFromBE(val throwable: Throwable) : Failed()
        data class ErrorFromBE(val throwable: Throwable) : Failed()
        data object UserIsLoggedOut : Failed()
    }

    override fun describeContents(): Int = 0
    /**
     * Writes nothing, so the subtype, offers and throwables are all lost when parcelled.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    companion object {
        // Nothing is written to the parcel, so a restored state always starts as Loading.
        @JvmField
        val CREATOR: Parcelable.Creator<RentalOffersState> = object : Parcelable.Creator<RentalOffersState> {
            override fun createFromParcel(parcel: Parcel): RentalOffersState = Loading
            override fun newArray(size: Int): Array<RentalOffersState?> = arrayOfNulls(size)
        }

        fun RentalOffersState.getOfferToken(vehicle: Vehicle) = vehicle.reservation
            ?.specialReservation
            .let { specialReservation -> specialReservation as? SpecialReservation.StationBased }
            .let {
                // Available states take their token from their own offer. Every other state falls
                // back to the jwtToken of the vehicle's reservation when it is station-based, and
                // to null otherwise. For example, Loading with a reservation that is not
                // station-based yields null.
                when (this@getOfferToken) {
                    is Available.ShortTerm -> rentalOffers.selectedOffer.id
                    is Available.Prebooked -> prebookedOffer.offerJwt
                    else -> it?.jwtToken
                }
            }
    }
}
