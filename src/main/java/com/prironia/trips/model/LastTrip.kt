/*
 * Models a finished trip as a payment that can be flattened into an Android Parcel and rebuilt
 * from one. writeToParcel writes the fields in a fixed order and CREATOR.createFromParcel reads
 * them back in that same order, so any field change must be made identically in both places.
 */
package com.prironia.trips.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import sysalio.velbetia.sdk.annotation.ParcelModel

import com.prironia.model.Amount

import org.threeten.bp.ZonedDateTime

@ParcelModel
@Keep
data class LastTrip(override val createdTime: ZonedDateTime,
                    override val amountGross: Amount,
                    val uuid: String,
                    val name: String,
                    val creditsUsed: Boolean) : Payment() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(createdTime)
        amountGross.writeToParcel(out, flags)
        out.writeString(uuid)
        out.writeString(name)
        // The Boolean is stored as an Int, 1 for true and 0 for false; reading treats any non-zero
        // value as true.
        out.writeInt(if (creditsUsed) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LastTrip> = object : Parcelable.Creator<LastTrip> {
            override fun createFromParcel(parcel: Parcel): LastTrip {
                // Reads must match writeToParcel's order (time, gross amount, uuid, name, flag),
                // or every later field is misread.
                return LastTrip(
                        createdTime = parcel.readSerializable() as ZonedDateTime,
                        amountGross = Amount.CREATOR.createFromParcel(parcel),
                        uuid = parcel.readString()!!,
                        name = parcel.readString()!!,
                        creditsUsed = parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<LastTrip?> {
                return arrayOfNulls(size)
            }
        }
    }
}
