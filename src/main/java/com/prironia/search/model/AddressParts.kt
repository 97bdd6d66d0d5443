/*
 * Holds an optional city, street name and house number, and writes them into a Parcel so they can
 * be passed between Android components.
 */
package com.prironia.search.model

import android.os.Parcel
import android.os.Parcelable

data class AddressParts(
    val city: String?,
    val streetName: String?,
    val houseNumber: String?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each field is written even when null, because Parcel.writeString accepts null and
        // readString then returns it as null.
        city.run(out::writeString)
        streetName.run(out::writeString)
        houseNumber.run(out::writeString)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AddressParts> {
            // Reads the strings back in the order writeToParcel wrote them, so changing either
            // order would swap the fields.
            override fun createFromParcel(parcel: Parcel) = AddressParts(
                parcel.readString(), parcel.readString(), parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<AddressParts>(size)
        }
    }
}
