/*
 * Distance pairs a float value with an optional DistanceUnit so that it can be sent through an
 * Android Parcel. writeToParcel writes the fields in a fixed order, and CREATOR must read them
 * back in exactly that order.
 */
package com.prironia.model.rentals

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Distance(public val value: Float, public val unit: DistanceUnit?) : Parcelable {

    public override fun describeContents(): Int = 0
    /**
     * The unit is written as a 0/1 presence flag followed by the enum name only when it is
     * present, so a null unit adds no string to the parcel.
     */
    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(this.value)
        if (this.unit == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(this.unit.name)
        }
    }

    public companion object {
        @JvmField public final val CREATOR: android.os.Parcelable.Creator<com.prironia.model.rentals.Distance> = object : Creator<com.prironia.model.rentals.Distance> {
            public override fun createFromParcel(parcel: Parcel): com.prironia.model.rentals.Distance {
                val value: Float = parcel.readFloat()
                val unit: DistanceUnit?
                if (parcel.readInt() == 0) {
                    unit = null
                } else {
                    val tmpUnit = parcel.readString()
                    // A null string fails on the non-null assertion, and a name that matches no
                    // constant makes valueOf throw IllegalArgumentException.
                    unit = DistanceUnit.valueOf(tmpUnit!!)
                }

                return Distance(value, unit)
            }

            public override fun newArray(size: Int): Array<com.prironia.model.rentals.Distance?> {
                return arrayOfNulls(size)
            }
        }
    }
}
