/*
 * Describes a gas station by ID, name, coordinates and a type string, with optional ShellData, and
 * flattens it into a Parcel. The coordinates go through writeParcelable, so reading them needs a
 * class loader. The optional data is preceded by a 0 or 1 flag, and the flag is written and read
 * at the same position.
 */
package com.prironia.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import sysalio.velbetia.sdk.b90.a
import com.prironia.maps.model.LatLng
import com.prironia.provider.gasStation.data.GasStationDto

@Keep
@a
data class GasStation(
    val id: String,
    val name: String,
    val coordinates: LatLng,
    val welroNiaType: String,
    val shellData: ShellData? = null,
) : Parcelable {

    /**
     * This is true for any type string other than the UNKNOWN constant's name, so an unrecognised
     * string still counts as supported. Because it is declared in the body, it is recomputed on
     * unparcelling and left out of equals, hashCode and toString.
     */
    val isWelroNiaSupported: Boolean = GasStationDto.WelroNiaType.UNKNOWN.name != welroNiaType

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeParcelable(coordinates, flags)
        parcel.writeString(welroNiaType)
        // presence flag precedes the optional shell data
        if (shellData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            shellData.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GasStation> = object : Parcelable.Creator<GasStation> {
            override fun createFromParcel(parcel: Parcel): GasStation {
                return GasStation(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable<LatLng>(GasStation::class.java.classLoader)!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else ShellData.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<GasStation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
