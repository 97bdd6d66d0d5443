/*
 * Holds one gas station with its map position, a welroNiaType string and optional ShellData and
 * Q8Data, and lets it travel through a Parcel. writeToParcel and CREATOR.createFromParcel must
 * handle fields in the same order: id, name, coordinates, welroNiaType, then each optional block
 * behind an int flag.
 */
package model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.android.gms.maps.model.LatLng

@Keep
data class GasStation(
    val id: String,
    val name: String,
    val coordinates: LatLng,
    val welroNiaType: String,
    val shellData: ShellData? = null,
    val q8Data: Q8Data? = null
) : Parcelable {

    /**
     * True for every welroNiaType except the exact string "UNKNOWN"; the check is case-sensitive,
     * so "unknown" counts as supported.
     */
    val isWelroNiaSupported: Boolean = welroNiaType != "UNKNOWN"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeParcelable(coordinates, flags)
        dest.writeString(welroNiaType)
        // Writes 1 before the nested data, or 0 alone, so the reader knows whether a ShellData
        // block follows.
        if (shellData != null) {
            dest.writeInt(1)
            shellData.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (q8Data != null) {
            dest.writeInt(1)
            q8Data.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<GasStation> {
        override fun createFromParcel(parcel: Parcel): GasStation {
            // Reads in the exact write order; each !! turns a missing value into a
            // NullPointerException.
            val id = parcel.readString()!!
            val name = parcel.readString()!!
            val coordinates = parcel.readParcelable<LatLng>(GasStation::class.java.classLoader)!!
            val welroNiaType = parcel.readString()!!
            val shellData = if (parcel.readInt() == 0) null else ShellData.CREATOR.createFromParcel(parcel)
            val q8Data = if (parcel.readInt() == 0) null else Q8Data.CREATOR.createFromParcel(parcel)
            return GasStation(id, name, coordinates, welroNiaType, shellData, q8Data)
        }

        override fun newArray(size: Int): Array<GasStation?> {
            return arrayOfNulls(size)
        }
    }
}
