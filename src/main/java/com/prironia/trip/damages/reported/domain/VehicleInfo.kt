/*
 * Holds a vehicle's VIN with its optional location and optional map coordinates so they can travel
 * in an Android Parcel. writeToParcel and createFromParcel must keep the same order: VIN, then an
 * int flag followed by the location's own fields, then the coordinates.
 */
package com.prironia.trip.damages.reported.domain

import android.os.Parcel
import android.os.Parcelable
import com.prironia.maps.model.LatLng
import com.prironia.model.Location

data class VehicleInfo(
    val vin: String,
    val location: Location?,
    val coordinates: LatLng?
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(vin)
        // A flag of 0 marks a missing location. The reader treats any other value as "location
        // fields follow".
        if (location == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            location.writeToParcel(out, flags)
        }
        out.writeParcelable(coordinates, flags)
    }

    companion object CREATOR : Parcelable.Creator<VehicleInfo> {

        override fun createFromParcel(parcel: Parcel): VehicleInfo {
            return VehicleInfo(
                vin = parcel.readString()!!,
                location = if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel),
                coordinates = parcel.readParcelable(VehicleInfo::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<VehicleInfo?> {
            return arrayOfNulls(size)
        }
    }
}
