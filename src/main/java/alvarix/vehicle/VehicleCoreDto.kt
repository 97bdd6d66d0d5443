/*
 * Carries one vehicle's core data between Android components as a Parcelable. Identity rests on
 * the vin alone, so equals and hashCode ignore every other field. writeToParcel and the nested
 * Creator must handle the fields in the same order, because a parcel stores values by position,
 * not by name. A null attribute list is kept for the parcel but read through attributes as an
 * empty list.
 */
package alvarix.vehicle

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class VehicleCoreDto(
    val vin: String?,
    val numberPlate: String,
    val fuelType: String,
    val fuelPin: String?,
    val locationId: Long,
    private val attributeList: List<String>?,
    val buildSeries: String,
    val primaryColor: String,
    val secondaryColor: String?,
    val hardwareVersion: String,
    val generation: String?,
    val vehicleCode: String?,
    val imageUrl: String?
) : Parcelable {
    /**
     * Callers never see null: a missing attributeList reads as an empty list, while the parcel
     * still carries the original null.
     */
    val attributes: List<String>
        get() = attributeList ?: emptyList()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two instances are equal when their vins match, even if every other field differs; two null
     * vins also count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null) {
            return false
        }
        if (javaClass != other.javaClass) {
            return false
        }
        val that = other as VehicleCoreDto
        if (vin == null) {
            if (that.vin != null) {
                return false
            }
        } else if (vin != that.vin) {
            return false
        }
        return true
    }

    /**
     * Hashes only the vin so that it agrees with equals; a null vin gives 31 * 1 + 0 = 31.
     */
    override fun hashCode(): Int {
        val prime = 31
        var result = 1
        result = prime * result + (vin?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints the raw attributeList, so a missing list shows as null; vehicleCode and imageUrl
        // are left out.
        return "VehicleCoreDto{" +
                "vin='" + vin + '\'' +
                ", numberPlate='" + numberPlate + '\'' +
                ", fuelType='" + fuelType + '\'' +
                ", fuelPin='" + fuelPin + '\'' +
                ", locationId=" + locationId +
                ", attributes=" + attributeList +
                ", buildSeries='" + buildSeries + '\'' +
                ", primaryColor='" + primaryColor + '\'' +
                ", secondaryColor='" + secondaryColor + '\'' +
                ", hardwareVersion='" + hardwareVersion + '\'' +
                ", generation='" + generation + '\'' +
                '}'
    }

    /**
     * Each write must line up with the read at the same position in createFromParcel, or later
     * fields shift into the wrong slots.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(vin)
        out.writeString(numberPlate)
        out.writeString(fuelType)
        out.writeString(fuelPin)
        out.writeLong(locationId)
        out.writeStringList(attributeList)
        out.writeString(buildSeries)
        out.writeString(primaryColor)
        out.writeString(secondaryColor)
        out.writeString(hardwareVersion)
        out.writeString(generation)
        out.writeString(vehicleCode)
        out.writeString(imageUrl)
    }

    class Creator : Parcelable.Creator<VehicleCoreDto> {
        override fun createFromParcel(parcel: Parcel): VehicleCoreDto {
            // The !! reads throw a NullPointerException if the parcel holds null for a
            // non-nullable field.
            return VehicleCoreDto(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readLong(),
                parcel.createStringArrayList(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<VehicleCoreDto?> {
            return arrayOfNulls<VehicleCoreDto>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleCoreDto> = Creator()
    }
}
