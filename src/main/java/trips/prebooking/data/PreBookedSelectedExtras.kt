/*
 * Holds one selected extra of a prebooking and carries it through a Parcel. writeToParcel writes
 * id (behind a presence flag), name, description, price and imageUrl in that order, and
 * ExtrasParcelCreator reads them back in the same order, so both sides must change together.
 */
package trips.prebooking.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PreBookedSelectedExtras(
    val id: Int?,
    val name: String?,
    val description: String?,
    val price: String?,
    val imageUrl: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // A nullable id is written as a presence flag followed by the value
        if (id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(id)
        }
        writeString(name)
        writeString(description)
        writeString(price)
        writeString(imageUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreBookedSelectedExtras> = ExtrasParcelCreator()
    }

    class ExtrasParcelCreator : Parcelable.Creator<PreBookedSelectedExtras> {
        /**
         * Constructor arguments are evaluated left to right, which keeps these reads in write
         * order. imageUrl is non-null, so a null string read there throws.
         */
        override fun createFromParcel(parcel: Parcel) =
            PreBookedSelectedExtras(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!
            )

        override fun newArray(size: Int) = arrayOfNulls<PreBookedSelectedExtras>(size)
    }
}
