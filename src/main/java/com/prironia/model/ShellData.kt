/*
 * Pairs a station id with a country id and parcels them as two strings, read back in the same
 * order.
 */
package com.prironia.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ShellData(
    val stationId: String,
    val countryId: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stationId)
        parcel.writeString(countryId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShellData> {
        override fun createFromParcel(parcel: Parcel): ShellData {
            // Both reads use !!, so a parcel holding a null string here throws instead of building
            // the object.
            return ShellData(
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ShellData?> {
            return arrayOfNulls(size)
        }
    }
}
