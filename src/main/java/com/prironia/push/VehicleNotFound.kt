/*
 * Radar push message for a vehicle that was not found, labelled "VehicleNotFound" in JSON and
 * carrying only the nullable "_id", which is parcelled as a single string.
 */
package com.prironia.push

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import sysalio.velbetia.sdk.json.PolymorphicLabel
import sysalio.velbetia.sdk.model.MessageModel
import com.squareup.moshi.Json

@MessageModel
@PolymorphicLabel("VehicleNotFound")
@Keep
data class VehicleNotFound(
    @Json(name = "_id") override val id: String?
) : RadarPushMessage() {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleNotFound> = object : Parcelable.Creator<VehicleNotFound> {
            // Reads back the one string written by writeToParcel, so a null id round-trips as
            // null.
            override fun createFromParcel(parcel: Parcel) = VehicleNotFound(
                parcel.readString()
            )

            override fun newArray(size: Int): Array<VehicleNotFound?> = arrayOfNulls(size)
        }
    }
}
