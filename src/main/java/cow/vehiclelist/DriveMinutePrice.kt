/*
 * A per-minute drive price with its currency, made Parcelable by hand so it can be passed in
 * Android bundles and intents.
 */
package cow.vehiclelist

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class DriveMinutePrice(
        val value: Float,
        val currency: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(value)
        out.writeString(currency)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DriveMinutePrice> {
            // Reads the fields in the same order writeToParcel wrote them, and a null currency
            // string makes the !! throw.
            override fun createFromParcel(source: Parcel) = DriveMinutePrice(
                    source.readFloat(),
                    source.readString()!!
            )

            override fun newArray(size: Int): Array<DriveMinutePrice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
