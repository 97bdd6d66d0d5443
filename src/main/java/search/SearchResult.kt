/*
 * Search result that can be passed through an Android Parcel. writeToParcel writes the fields in a
 * fixed order, and CREATOR reads them back in that same order, so the two must change together.
 */
package search

import android.os.Parcel
import android.os.Parcelable
import search.model.AddressParts

data class SearchResult(
    val title: String,
    val addressParts: AddressParts?,
    val latitude: Double,
    val longitude: Double,
    val showMarker: Boolean
) : Parcelable {

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(title)
            // A leading flag tells whether the optional address parts follow
            addressParts?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            writeDouble(latitude)
            writeDouble(longitude)
            // Booleans are written as an int, 1 for true and 0 for false.
            writeInt(if (showMarker) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchResult> = object : Parcelable.Creator<SearchResult> {
            override fun createFromParcel(parcel: Parcel): SearchResult {
                return with(parcel) {
                    // Arguments are evaluated in the write order: title, presence flag, optional
                    // address parts, latitude, longitude, marker flag. A null title throws on the
                    // non-null assertion.
                    SearchResult(
                        title = readString()!!,
                        addressParts = readInt().takeIf { it != 0 }?.let { AddressParts.CREATOR.createFromParcel(this) },
                        latitude = readDouble(),
                        longitude = readDouble(),
                        showMarker = readInt() != 0
                    )
                }
            }

            override fun newArray(size: Int): Array<SearchResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
