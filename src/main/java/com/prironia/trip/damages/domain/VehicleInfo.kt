/*
 * Parcelable snapshot of a vehicle: a vin string plus an optional location and optional map
 * coordinates. The nullable location is framed by a 0/1 int flag, while the coordinates rely on
 * Parcel's own null handling in writeParcelable and readParcelable. createFromParcel must read the
 * fields in exactly the order that writeToParcel writes them.
 */
package com.prironia.trip.damages.domain

import android.os.Parcel
import android.os.Parcelable

import sysalio.velbetia.sdk.parcelize.Parcelize

import com.prironia.maps.model.LatLng
import com.prironia.model.Location

@Parcelize
data class VehicleInfo(
    val vin: String,
    val location: Location?,
    val coordinates: LatLng?
) : Parcelable {
     companion object {
        @JvmField
         val CREATOR: Parcelable.Creator<VehicleInfo> = object :
            Parcelable.Creator<VehicleInfo> {
            override fun createFromParcel(parcel: Parcel): VehicleInfo {
                // Example: a null location is read back as int 0 with nothing after it, so the
                // next read is the coordinates; a 1 is followed by Location's own fields.
                return VehicleInfo(parcel.readString()!!, if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel), parcel.readParcelable(
                    VehicleInfo::class.java.classLoader))
            }
            override fun newArray(size: Int): Array<VehicleInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vin)
        // A leading 0/1 marks whether a location follows
        if (location == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            location.writeToParcel(parcel, flags)
        }
        // Parcel writes its own null marker here, so no explicit flag is needed.
        parcel.writeParcelable(coordinates, flags)
    }

}
