/*
 * Bundles a vehicle, an account, an optional rental offer, a cost center and a destination into
 * one Parcelable value. It also derives the applicable GarraRioType from the vehicle's hardware
 * version. writeToParcel and CREATOR must handle the fields in the same order. Each nullable
 * parcelable is preceded by a 0/1 presence flag.
 */
package com.prironia.trip.model

import android.os.Parcel
import android.os.Parcelable
import sysalio.velbetia.sdk.b90.a
import com.prironia.model.Vehicle
import com.prironia.pricing.flexprice.data.repository.RentalOffer
import com.prironia.rental.accounts.data.model.Account
import com.prironia.search.SearchResult
import com.prironia.vehicle.HardwareVersion

@a
data class TordaVan(
    val vehicle: Vehicle,
    val account: Account,
    val rentalOffer: RentalOffer?,
    val costCenter: String?,
    val selectedDestination: SearchResult?
) : Parcelable {
    /**
     * HW42 maps to BMW and HW43 to HW43. Every other hardware version, including any added later,
     * maps to LVC.
     */
    val garraRioType get() = when (vehicle.hardwareVersion) {
        HardwareVersion.HW42 -> GarraRioType.BMW
        HardwareVersion.HW43 -> GarraRioType.HW43
        else -> GarraRioType.LVC
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            vehicle.writeToParcel(out, flags)
            account.writeToParcel(out, flags)
            if (rentalOffer == null) {
                writeInt(0)
            } else {
                writeInt(1)
                rentalOffer.writeToParcel(out, flags)
            }
            // No presence flag is needed here, because writeString and readString carry null
            // themselves.
            writeString(costCenter)
            if (selectedDestination == null) {
                writeInt(0)
            } else {
                writeInt(1)
                selectedDestination.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<TordaVan> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                // Arguments are evaluated in order, so each read consumes the parcel exactly as
                // writeToParcel laid it out. A flag of 0 yields null, so a parcel holding no offer
                // and no destination reads back both as null.
                TordaVan(
                    Vehicle.CREATOR.createFromParcel(parcel),
                    Account.CREATOR.createFromParcel(parcel),
                    if (readInt() == 0) null else RentalOffer.CREATOR.createFromParcel(parcel),
                    readString(),
                    if (readInt() != 0) SearchResult.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<TordaVan?> =
                arrayOfNulls(size)
        }
    }
}
