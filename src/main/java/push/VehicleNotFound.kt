/*
 * A push message reporting that no vehicle was found. It carries only an id, which may be null,
 * taken from the JSON key "_id". It is parcelled as one string that the creator reads back.
 */
package push

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import annotations.OfferTypeTag

@OfferTypeTag("VehicleNotFound")
@Keep
data class VehicleNotFound(
    @Json(name = "_id")
    override val id: String?
) : RadarPushMessage() {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null, so a missing id survives the round trip.
        out.writeString(this.id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleNotFound> = VehicleNotFoundCreator()
    }

    class VehicleNotFoundCreator : Parcelable.Creator<VehicleNotFound> {
        override fun createFromParcel(parcel: Parcel): VehicleNotFound =
            VehicleNotFound(parcel.readString())

        override fun newArray(size: Int): Array<VehicleNotFound?> = arrayOfNulls(size)
    }
}
