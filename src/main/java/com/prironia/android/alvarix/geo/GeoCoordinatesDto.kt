/*
 * Carries a latitude and longitude pair that can be passed through an Android Parcel.
 */
package com.prironia.android.alvarix.geo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import sysalio.velbetia.sdk.b90.a

@Keep
@a
data class GeoCoordinatesDto(
    val latitude: Double,
    val longitude: Double
) : Parcelable {

    /**
     * Writes latitude before longitude; createFromParcel reads them back in that same order, so
     * both must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeDouble(latitude)
            writeDouble(longitude)
        }
    }

    /**
     * Zero, because no file descriptors are among the contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GeoCoordinatesDto> {
        override fun createFromParcel(parcel: Parcel): GeoCoordinatesDto {
            return GeoCoordinatesDto(
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<GeoCoordinatesDto?> {
            return arrayOfNulls(size)
        }
    }
}
