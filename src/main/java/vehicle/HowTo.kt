/*
 * Parcelable value for a how-to entry: a HowToType plus an optional image URL, title and
 * description, written and read in a fixed field order.
 */
package vehicle

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import appconfig.HowToType

@Keep
data class HowTo(
    val type: HowToType,
    val imageUrl: String?,
    val title: String?,
    val description: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This write order must match the read order in createFromParcel, with the type stored by
        // name and the three strings allowed to be null.
        out.writeString(type.name)
        out.writeString(imageUrl)
        out.writeString(title)
        out.writeString(description)
    }

    class HowToCreator : Parcelable.Creator<HowTo> {
        override fun createFromParcel(parcel: Parcel): HowTo {
            return HowTo(
                    HowToType.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HowTo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HowTo> = HowToCreator()
    }
}
