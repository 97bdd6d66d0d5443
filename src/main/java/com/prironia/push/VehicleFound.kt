/*
 * Radar push message for a found vehicle, read from JSON under the "VehicleFound" label with
 * "_id", "locationId" and "buildSeries" mapped to differently named properties, and written to a
 * Parcel by hand. writeToParcel and CREATOR must keep the same field order and types, because the
 * parcel holds no field names.
 */
package com.prironia.push

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import sysalio.velbetia.sdk.json.PolymorphicLabel
import sysalio.velbetia.sdk.model.MessageModel
import com.squareup.moshi.Json

@MessageModel
@PolymorphicLabel("VehicleFound")
@Keep
data class VehicleFound(
    @Json(name = "_id") override val id: String?,
    val vin: String,
    val latitude: Double,
    val longitude: Double,
    val locationAlias: String?,
    @Json(name = "locationId") val legalEntityId: Long,
    @Json(name = "buildSeries") val buildSeriesString: String?
) : RadarPushMessage() {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeString(vin)
        writeDouble(latitude)
        writeDouble(longitude)
        writeString(locationAlias)
        writeLong(legalEntityId)
        writeString(buildSeriesString)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleFound> = object : Parcelable.Creator<VehicleFound> {
            // vin is non-null, so a parcel with a null string in the second slot throws
            // NullPointerException here, while id, locationAlias and buildSeriesString may come
            // back null.
            override fun createFromParcel(parcel: Parcel) = VehicleFound(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<VehicleFound?> = arrayOfNulls(size)
        }
    }
}
