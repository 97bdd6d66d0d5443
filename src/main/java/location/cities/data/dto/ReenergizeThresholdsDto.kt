/*
 * Carries the fueling and charging thresholds as a Parcelable value. writeToParcel writes both
 * ints, and the Creator, exposed as the static CREATOR, reads them back in the same order.
 */
package location.cities.data.dto

import android.os.Parcel
import android.os.Parcelable

data class ReenergizeThresholdsDto(
    val fuelingThreshold: Int,
    val chargingThreshold: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(fuelingThreshold)
        parcel.writeInt(chargingThreshold)
    }

    class Creator : Parcelable.Creator<ReenergizeThresholdsDto> {
        /**
         * Reads the fields in the order writeToParcel wrote them. Swapping the two reads would
         * swap the thresholds without any error.
         */
        override fun createFromParcel(parcel: Parcel) = ReenergizeThresholdsDto(
            fuelingThreshold = parcel.readInt(),
            chargingThreshold = parcel.readInt()
        )

        override fun newArray(size: Int): Array<ReenergizeThresholdsDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReenergizeThresholdsDto> = Creator()
    }
}
