/*
 * Enumerates hardware versions, parcels each as its constant name and parses strings by name
 * without regard to case.
 */
package com.prironia.vehicle

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import sysalio.velbetia.sdk.b90.a

@Keep
@a
enum class HardwareVersion : Parcelable {
    HW3,
    HW42,
    HW43,
    UNKNOWN;

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HardwareVersion> {
            // valueOf is case-sensitive and throws IllegalArgumentException for a name it does not
            // know; a null string throws at !!.
            override fun createFromParcel(parcel: Parcel): HardwareVersion = HardwareVersion.valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<HardwareVersion?> = arrayOfNulls(size)
        }

        private val allValues = values()

        // No match returns null rather than UNKNOWN: "hw42" gives HW42, while "hw5" and null both
        // give null.
        fun parse(hardwareVersion: String?): HardwareVersion? {
            return when (hardwareVersion) {
                null -> null
                else -> allValues.find { it.name.equals(hardwareVersion, true) }
            }
        }

        @JvmStatic
        fun fromString(value: String?): HardwareVersion? = parse(value)
    }
}
