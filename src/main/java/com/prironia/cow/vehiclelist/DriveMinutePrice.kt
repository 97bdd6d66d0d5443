/*
 * Carries a per-minute price and its currency across Android Parcels, writing and reading both
 * fields in the same order.
 */
package com.prironia.cow.vehiclelist

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import sysalio.velbetia.sdk.annotation.Preserved

@Keep
@Preserved
data class DriveMinutePrice(val value: Float, val currency: String) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeFloat(value)
            writeString(currency)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DriveMinutePrice> {
            // Reads float then string to match writeToParcel; a null currency throws on the !!
            // assertion.
            override fun createFromParcel(parcel: Parcel) = DriveMinutePrice(parcel.readFloat(), parcel.readString()!!)

            override fun newArray(size: Int): Array<DriveMinutePrice?> = arrayOfNulls(size)
        }
    }

}
