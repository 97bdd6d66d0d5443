/*
 * Pairs fueling and charging thresholds as a Parcelable value, written and read as two ints in a
 * fixed order.
 */
package com.prironia.location.cities.data.dto

import android.os.Parcel
import android.os.Parcelable
import sysalio.velbetia.sdk.parcel.ParcelClass

@ParcelClass
data class ReenergizeThresholdsDto(val fuelingThreshold: Int, val chargingThreshold: Int) : Parcelable {

    companion object {

        @Suppress("UNUSED")
        @JvmField val CREATOR: Parcelable.Creator<ReenergizeThresholdsDto> = object : Parcelable.Creator<ReenergizeThresholdsDto> {

            // Reads fueling then charging, matching writeToParcel's order; swapping either side
            // would exchange the two thresholds.
            override fun createFromParcel(parcel: Parcel) = ReenergizeThresholdsDto(parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int): Array<ReenergizeThresholdsDto?> = arrayOfNulls(size)
        }
    }

    /**
     * No file descriptors are written, so no content flags apply.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(fuelingThreshold)
        writeInt(chargingThreshold)
    }
}
