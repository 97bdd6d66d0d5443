/*
 * Lists fuel types, each with a display string that parse matches, while parcelling uses the
 * constant name instead.
 */
package com.prironia.vehicle

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import sysalio.velbetia.sdk.b90.a

@Keep
@a
enum class FuelType(val fuelType: String) : Parcelable {
    DIESEL("DIESEL"),
    GASOLINE("GASOLINE"),
    ELECTRIC("ELECTRIC"),
    SUPER_PLUS("SUPER PLUS");

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FuelType> {
            override fun createFromParcel(parcel: Parcel): FuelType = FuelType.valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<FuelType?> = arrayOfNulls(size)
        }

        // Cached once, so parse does not build a fresh array from values() on each call.
        private val allValues = values()

        // Matching ignores case and checks fuelType, not name: "super plus" gives SUPER_PLUS, but
        // "SUPER_PLUS" gives null, as does null.
        fun parse(value: String?): FuelType? = allValues.find { it.fuelType.equals(value, true) }

        @JvmStatic
        fun fromString(value: String?): FuelType? = parse(value)
    }
}
