/*
 * A push message reporting a found vehicle. Moshi reads it from JSON, where the keys "_id",
 * "locationId" and "buildSeries" map to id, legalEntityId and buildSeriesString. It is also
 * written to and read from a Parcel by hand, so writeToParcel and VehicleFoundCreator must handle
 * the same fields in the same order.
 */
package push

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import annotations.OfferTypeTag

@OfferTypeTag("VehicleFound")
@Keep
data class VehicleFound(
    @Json(name = "_id")
    override val id: String,
    val vin: String,
    val latitude: Double,
    val longitude: Double,
    val locationAlias: String?,
    @Json(name = "locationId")
    val legalEntityId: Long,
    @Json(name = "buildSeries")
    val buildSeriesString: String?
) : RadarPushMessage() {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match the argument order in createFromParcel exactly, or the
     * values get read into the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.vin)
        out.writeDouble(this.latitude)
        out.writeDouble(this.longitude)
        out.writeString(this.locationAlias)
        out.writeLong(this.legalEntityId)
        out.writeString(this.buildSeriesString)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VehicleFound> = VehicleFoundCreator()
    }

    class VehicleFoundCreator : Parcelable.Creator<VehicleFound> {
        override fun createFromParcel(parcel: Parcel): VehicleFound {
            // id and vin are declared non-null, so a null read from the Parcel throws a
            // NullPointerException at the !!. The nullable locationAlias and buildSeriesString
            // pass null through as it is.
            return VehicleFound(parcel.readString()!!, parcel.readString()!!, parcel.readDouble(), parcel.readDouble(), parcel.readString(), parcel.readLong(), parcel.readString())
        }

        override fun newArray(size: Int): Array<VehicleFound?> {
            return arrayOfNulls(size)
        }
    }
}
