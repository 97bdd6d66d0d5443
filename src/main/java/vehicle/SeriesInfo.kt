/*
 * Parcelable record of a build series id, its filter image URL and a minimum age, written and read
 * field by field.
 */
package vehicle

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SeriesInfo(
    val buildSeriesId: String,
    val filterImageUrl: String,
    val minAge: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
            out: Parcel,
            flags: Int
    ) {
        // This write order must match the reads in createFromParcel: two strings, then the int.
        out.writeString(buildSeriesId)
        out.writeString(filterImageUrl)
        out.writeInt(minAge)
    }

    class SeriesInfoCreator : Parcelable.Creator<SeriesInfo> {
        override fun createFromParcel(parcel: Parcel): SeriesInfo
                = SeriesInfo(parcel.readString()!!, parcel.readString()!!, parcel.readInt())

        override fun newArray(size: Int): Array<SeriesInfo?>
                = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeriesInfo> = SeriesInfoCreator()
    }
}
