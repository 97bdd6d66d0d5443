/*
 * Passes a driven car's optional series and its number plate between Android components as a
 * Parcelable. writeToParcel stores the series ordinal and then the plate, and CREATOR's fromParcel
 * must read them back in that same order.
 */
package com.prironia.model.rentals

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.prironia.model.Vehicle

@Keep
data class DrivenCar(
        val series: Vehicle.Series?,
        val numberPlate: String
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // -1 marks a missing series
        dest.writeInt(series?.ordinal ?: -1)
        dest.writeString(numberPlate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DrivenCar> {
            override fun createFromParcel(source: Parcel): DrivenCar {
                return fromParcel(source)
            }

            override fun newArray(size: Int): Array<DrivenCar?> {
                return arrayOfNulls(size)
            }
        }

        private fun fromParcel(parcel: Parcel): DrivenCar {
            val ordinal = parcel.readInt()
            val series = if (ordinal == -1) {
                null
            } else {
                // The stored ordinal indexes Vehicle.Series.values(), so reading is correct only
                // while the enum's declaration order matches the order used when writing.
                Vehicle.Series.values()[ordinal]
            }
            return DrivenCar(
                    series = series,
                    numberPlate = parcel.readString()!!
            )
        }
    }
}
