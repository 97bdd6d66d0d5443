/*
 * Parcelable value that pairs a found vehicle with its address, an optional place alias and a
 * legal entity id, and can be built from a VehicleFound push message. writeToParcel and
 * RadarHitCreator must keep the same field order (vehicle, address, alias, id), since a parcel is
 * read back by position.
 */
package radar.push

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import model.InputVehicle
import push.VehicleFound

/**
 * A found vehicle together with the place where it was found.
 */
@Keep
data class RadarHit(
    /** Found vehicle */
    val inputVehicle: InputVehicle,
    /** Address of the event */
    val address: String,
    /** Alias of the place, e.g. "my home" */
    val locationAlias: String?,
    /** Related legal entity id */
    val legalEntityId: Long,
) : Parcelable {

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The vehicle writes itself inline with no class marker, so the creator must read it with
        // InputVehicle.CREATOR directly.
        inputVehicle.writeToParcel(parcel, flags)
        parcel.writeString(address)
        parcel.writeString(locationAlias)
        parcel.writeLong(legalEntityId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RadarHit> = RadarHitCreator()

        /**
         * The address comes from the caller; the alias and legal entity id are copied from the
         * push message.
         */
        fun fromVehicleFound(vehicle: VehicleFound, address: String): RadarHit = RadarHit(
            inputVehicle = InputVehicle.fromPushMessage(vehicle),
            address = address,
            locationAlias = vehicle.locationAlias,
            legalEntityId = vehicle.legalEntityId,
        )
    }

    class RadarHitCreator : Parcelable.Creator<RadarHit> {
        override fun createFromParcel(parcel: Parcel): RadarHit {
            return RadarHit(
                inputVehicle = InputVehicle.CREATOR.createFromParcel(parcel),
                address = parcel.readString()!!,
                locationAlias = parcel.readString(),
                legalEntityId = parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<RadarHit?> {
            return arrayOfNulls(size)
        }
    }
}
