/*
 * Holds one chosen extra of a pre-booking (id, name, description, price text, image URL) and
 * copies it through an Android Parcel. writeToParcel and createFromParcel must handle the fields
 * in the same order: a 0/1 flag with the id, then four strings.
 */
package com.prironia.trips.prebooking.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import sysalio.velbetia.sdk.parcel.ParcelableType

@ParcelableType
@Keep
data class PreBookedSelectedExtras(
    val id: Int?,
    val name: String?,
    val description: String?,
    val price: String?,
    val imageUrl: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A nullable Int has no direct parcel form, so flag 0 alone means null; id 7 writes 1 then
        // 7.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(price)
        dest.writeString(imageUrl)
    }

    companion object CREATOR : Parcelable.Creator<PreBookedSelectedExtras> {
        override fun createFromParcel(parcel: Parcel): PreBookedSelectedExtras {
            // Reads in write order; imageUrl is non-null, so a null string in that slot throws.
            return PreBookedSelectedExtras(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PreBookedSelectedExtras?> {
            return arrayOfNulls(size)
        }
    }
}
