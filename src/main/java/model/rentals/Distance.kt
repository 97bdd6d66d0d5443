/*
 * Holds a float distance with an optional unit and carries it through an Android Parcel, where
 * writeToParcel and ParcelCreator must keep the same field order: the float, an int flag, then the
 * unit name only when the flag is 1.
 */
package model.rentals

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Distance(
    val value: Float,
    val unit: DistanceUnit?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(value)
        // A leading flag tells whether a unit follows
        unit?.name?.let {
            out.writeInt(1)
            out.writeString(it)
        } ?: out.writeInt(0)
    }

    class ParcelCreator : Parcelable.Creator<Distance> {
        override fun createFromParcel(parcel: Parcel): Distance {
            // A flag of 0 gives a null unit, and any other flag reads a unit name.
            return Distance(
                parcel.readFloat(),
                if (parcel.readInt() == 0) null else DistanceUnit.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<Distance?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Distance> = ParcelCreator()
    }
}
