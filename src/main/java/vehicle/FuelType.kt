/*
 * Fuel types, each pairing its enum constant with a string code. Parcelling uses the constant
 * name, while fromString matches on the code.
 */
package vehicle

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Enumeration of the fuel types.
 */
@Keep
enum class FuelType(val fuelType: String) : Parcelable {
    DIESEL("DIESEL"),
    GASOLINE("GASOLINE"),
    ELECTRIC("ELECTRIC"),
    SUPER_PLUS("SUPER PLUS");

    override fun describeContents(): Int = 0

    /**
     * Writes name rather than fuelType, so SUPER_PLUS is parcelled as "SUPER_PLUS", which
     * CREATOR's valueOf can read back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FuelType> = object : Parcelable.Creator<FuelType> {
            override fun createFromParcel(source: Parcel): FuelType {
                return valueOf(source.readString()!!)
            }

            override fun newArray(size: Int): Array<FuelType?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Compares case-insensitively against fuelType, so "super plus" finds SUPER_PLUS, while
         * "SUPER_PLUS", null or unknown text returns null.
         */
        @JvmStatic
        fun fromString(fuelTypeString: String?): FuelType? = FuelType.values().firstOrNull { it.fuelType.equals(fuelTypeString, ignoreCase = true) }
    }
}
