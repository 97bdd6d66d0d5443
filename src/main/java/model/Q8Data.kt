/*
 * Wraps a station id so it can be passed between Android components as a Parcelable.
 */
package model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Q8Data(val stationId: String) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(stationId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Q8Data> {

        /**
         * This reads the single string that writeToParcel wrote, and a null string throws.
         */
        override fun createFromParcel(parcel: Parcel): Q8Data = Q8Data(parcel.readString()!!)

        override fun newArray(size: Int): Array<Q8Data?> = arrayOfNulls(size)

    }
}
