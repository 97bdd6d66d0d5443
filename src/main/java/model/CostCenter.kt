/*
 * Names a cost center by id, with name and remarks defaulting to empty. It writes the three
 * strings to a Parcel in order, and CostCenterCreator reads them back in that order.
 */
package model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CostCenter(
    val id: String,
    val name: String = "",
    val remarks: String = ""
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(remarks)
    }

    override fun describeContents(): Int = 0

    companion object {
        val Empty = CostCenter("", "", "")

        @JvmField
        val CREATOR: Parcelable.Creator<CostCenter> = CostCenterCreator()
    }

    class CostCenterCreator : Parcelable.Creator<CostCenter> {
        override fun createFromParcel(source: Parcel): CostCenter {
            return CostCenter(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CostCenter?> {
            return arrayOfNulls(size)
        }
    }
}
