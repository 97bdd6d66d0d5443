/*
 * Carries a coordinate, an address and a zoned time between Android components as a Parcelable.
 * The private Parcel constructor is reached only through CREATOR, and it reads back the three
 * fields that writeToParcel writes.
 */
package com.prironia.model.rentals

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.prironia.maps.model.LatLng
import org.threeten.bp.ZonedDateTime

@Keep
data class RentalPoint(
    val coordinates: LatLng,
    val address: String,
    val time: ZonedDateTime
) : Parcelable {

    /**
     * Reads fields in the same order that writeToParcel writes them, so reordering either side
     * misaligns the data. A null coordinate or address fails at the !! assertion.
     */
    private constructor(parcel: Parcel): this(
        coordinates = parcel.readParcelable(LatLng::class.java.classLoader)!!,
        address = parcel.readString()!!,
        time = parcel.readSerializable() as ZonedDateTime
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(coordinates, flags)
        dest.writeString(address)
        dest.writeSerializable(time)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RentalPoint> {
            override fun createFromParcel(source: Parcel) = RentalPoint(source)

            override fun newArray(size: Int) = arrayOfNulls<RentalPoint>(size)
        }
    }
}
