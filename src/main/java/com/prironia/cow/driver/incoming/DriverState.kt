/*
 * Defines the possible states of the current driver as a Parcelable enum that is written to and
 * read back from a Parcel by its constant name.
 */
package com.prironia.cow.driver.incoming

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Possible states of the current driver
 */
@Keep
enum class DriverState : Parcelable {
    UNDEFINED,
    STARTRENTALPENDING,
    IDLE,
    TRIP,
    ENDRENTALPENDING,
    INSTOPOVER;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the name is written, so CREATOR must read it back with valueOf.
        out.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DriverState> = object : Parcelable.Creator<DriverState> {
            // Throws if the string read is null or does not match any constant name.
            override fun createFromParcel(parcel: Parcel): DriverState = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<DriverState?> = arrayOfNulls(size)
        }
    }
}
