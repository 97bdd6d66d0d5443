/*
 * Holds a build series id, a filter image URL and a minimum age, and lets the value be passed
 * through a Parcel by writing the three fields in a fixed order and reading them back in that same
 * order.
 */
package com.prironia.vehicle

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import sysalio.velbetia.sdk.b90.a

@Keep
@a
data class SeriesInfo(
    val buildSeriesId: String,
    val filterImageUrl: String,
    val minAge: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(buildSeriesId)
        out.writeString(filterImageUrl)
        out.writeInt(minAge)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SeriesInfo> {
            // Reads the fields in the order writeToParcel wrote them. The non-null assertions hold
            // because both strings come from non-null properties.
            override fun createFromParcel(parcel: Parcel) =
                SeriesInfo(parcel.readString()!!, parcel.readString()!!, parcel.readInt())

            override fun newArray(size: Int): Array<SeriesInfo?> = arrayOfNulls(size)
        }
    }
}
