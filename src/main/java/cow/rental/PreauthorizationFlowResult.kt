/*
 * Pairs a preauthorization flow result type with an optional uuid and parcels them. The type
 * writes itself first, then the uuid string.
 */
package cow.rental

import android.os.Parcel
import android.os.Parcelable

data class PreauthorizationFlowResult(
    val type: PreauthorizationFlowResultType,
    val uuid: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        type.writeToParcel(out, flags)
        out.writeString(uuid)
    }

    companion object CREATOR : Parcelable.Creator<PreauthorizationFlowResult> {
        override fun createFromParcel(parcel: Parcel): PreauthorizationFlowResult {
            // The type is read through its parcelize creator before the uuid, in the same order as
            // writeToParcel.
            return PreauthorizationFlowResult(kotlinx.parcelize.parcelableCreator<PreauthorizationFlowResultType>().createFromParcel(parcel), parcel.readString())
        }

        override fun newArray(size: Int): Array<PreauthorizationFlowResult?> {
            return arrayOfNulls(size)
        }
    }
}
