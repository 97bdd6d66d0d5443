/*
 * Carries a station id and a country id between Android components as a Parcelable.
 */
package model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ShellData(val stationId: String, val countryId: String) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(stationId)
        dest.writeString(countryId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ShellData> {

        /**
         * Arguments are evaluated left to right, so stationId is read before countryId, which
         * matches the write order.
         */
        override fun createFromParcel(parcel: Parcel): ShellData = ShellData(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<ShellData?> = arrayOfNulls(size)

    }
}
