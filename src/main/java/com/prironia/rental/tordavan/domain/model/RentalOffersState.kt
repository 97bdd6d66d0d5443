/*
 * Models the offers state: hidden, loading, failed, or available with short-term or prebooked
 * offer data. It is Parcelable, but no offer data goes into the parcel.
 */
package com.prironia.rental.tordavan.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.prironia.pricing.data.FlexPriceOffer
import com.prironia.pricing.data.PrebookedOffer
import com.prironia.pricing.data.RentalOffers

sealed class RentalOffersState : Parcelable {

    object Hide : RentalOffersState()
    object Loading : RentalOffersState()
    object Failed : RentalOffersState()

    sealed class Available : RentalOffersState() {
        /**
         * Holds initialOffer alongside the full RentalOffers.
         */
        data class ShortTerm(val rentalOffers: RentalOffers, val initialOffer: FlexPriceOffer) : Available()
        data class Prebooked(val prebookedOffer: PrebookedOffer) : Available()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nothing is written; every state is restored as Loading.
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RentalOffersState> {
            // No bytes are read, so any saved state comes back as Loading, including Available;
            // the offer data is not restored.
            override fun createFromParcel(parcel: Parcel) = Loading
            override fun newArray(size: Int): Array<RentalOffersState?> = arrayOfNulls(size)
        }
    }
}
