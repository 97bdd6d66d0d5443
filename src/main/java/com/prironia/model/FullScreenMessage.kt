/*
 * Carries a message for one location and city, with a title, a body, an ID and an outage flag, and
 * flattens it into a Parcel. CREATOR reads the fields in exactly the order writeToParcel writes
 * them, and the boolean is stored as an int.
 */
package com.prironia.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import sysalio.velbetia.sdk.b90.a

@Keep
@a
data class FullScreenMessage(
    val locationId: Int,
    val city: String,
    val title: String,
    val message: String,
    val id: String,
    val outage: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(locationId)
        dest.writeString(city)
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(id)
        dest.writeInt(if (outage) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FullScreenMessage> = object :
            Parcelable.Creator<FullScreenMessage> {
            override fun createFromParcel(source: Parcel): FullScreenMessage {
                // Each string is asserted non-null, so a parcel holding a null string throws
                // NullPointerException here.
                return FullScreenMessage(source.readInt(),
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        source.readInt() != 0)
            }

            override fun newArray(size: Int): Array<FullScreenMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
