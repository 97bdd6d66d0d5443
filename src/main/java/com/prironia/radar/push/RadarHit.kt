/*
 * A Parcelable value that pairs an InputVehicle with an address, an optional location alias and a
 * legal entity id. Its creator and writeToParcel are a hand-written pair that must stay in step.
 */
package com.prironia.radar.push

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import sysalio.velbetia.sdk.parcel.ParcelableClass

import com.prironia.model.InputVehicle
import com.prironia.push.VehicleFound

@ParcelableClass
@Keep
data class RadarHit(
    val inputVehicle: InputVehicle,
    val address: String,
    val locationAlias: String?,
    val legalEntityId: Long
): Parcelable {
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RadarHit> = object : Parcelable.Creator<RadarHit> {
            override fun createFromParcel(parcel: Parcel): RadarHit {
                // Fields are read in exactly the order writeToParcel writes them: vehicle,
                // address, alias, id. Reordering either side would misread the parcel. Address is
                // non-null, so a null string read here throws at once.
                return RadarHit(
                    InputVehicle.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<RadarHit?> {
                return arrayOfNulls(size)
            }
        }
        /**
         * The alias and entity id come from the VehicleFound push, while the address is supplied
         * by the caller.
         */
        fun fromVehicleFound(message: VehicleFound, address: String): RadarHit =
            RadarHit(InputVehicle.fromCmMessage(message),
                address,
                message.locationAlias,
                message.legalEntityId)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        inputVehicle.writeToParcel(out, flags)
        out.writeString(address)
        out.writeString(locationAlias)
        out.writeLong(legalEntityId)
    }

}
