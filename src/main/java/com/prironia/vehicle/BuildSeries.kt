/*
 * Carries one vehicle build series across Android parcels. writeToParcel flattens the fields in a
 * fixed order and hands engineType, hardwareVersion and each HowTo to their own writeToParcel.
 * CREATOR.createFromParcel reads the values back in that same order and rebuilds the data class
 * through named arguments.
 */
package com.prironia.vehicle

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import sysalio.velbetia.sdk.b90.a
import java.util.ArrayList

@Keep
@a
data class BuildSeries(
        val buildSeriesId: String,
        val brandName: String,
        val brandIconUrl: String,
        val pinImageUrl: String,
        val engineType: Engine,
        val seating: Int,
        val vehicleName: String,
        val priority: Int,
        val hardwareVersion: HardwareVersion,
        val imageUrl: String,
        val howTo: List<HowTo>,
        val blinkable: Boolean,
        val preferenceKey: String,
        val convertible: Boolean
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Field order here is the wire format: createFromParcel reads the values in the same sequence,
     * so moving or dropping one write shifts every value read after it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(buildSeriesId)
        dest.writeString(brandName)
        dest.writeString(brandIconUrl)
        dest.writeString(pinImageUrl)
        // Engine and HardwareVersion each write their constant name as a single string.
        engineType.writeToParcel(dest, flags)
        dest.writeInt(seating)
        dest.writeString(vehicleName)
        dest.writeInt(priority)
        hardwareVersion.writeToParcel(dest, flags)
        dest.writeString(imageUrl)

        // the list is written as its size followed by each item
        dest.writeInt(howTo.size)
        howTo.forEach { it.writeToParcel(dest, flags) }

        // Booleans travel as ints, 1 for true and 0 for false, and are read back with any non-zero
        // value meaning true.
        dest.writeInt(if (blinkable) 1 else 0)
        dest.writeString(preferenceKey)
        dest.writeInt(if (convertible) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<BuildSeries> {
        override fun createFromParcel(parcel: Parcel): BuildSeries {
            // Strings are read as nullable and forced non-null when the object is built, so a null
            // string in the parcel throws NullPointerException instead of producing a BuildSeries.
            val buildSeriesId: String? = parcel.readString()
            val brandName: String? = parcel.readString()
            val vehicleBrandUrl: String? = parcel.readString()
            val pinImageUrl: String? = parcel.readString()
            val engineType = Engine.CREATOR.createFromParcel(parcel)
            val seating: Int = parcel.readInt()
            val vehicleName: String? = parcel.readString()
            val priority: Int = parcel.readInt()
            val hardwareVersion = HardwareVersion.CREATOR.createFromParcel(parcel)
            val imageUrl: String? = parcel.readString()

            // the list is read as its size followed by each item
            val size = parcel.readInt()
            val howTo: MutableList<HowTo> = ArrayList(size)
            // 1..size runs size times; for size 0 the range is empty and no HowTo is read, so the
            // next int read is blinkable.
            1.rangeTo(size).forEach {
                howTo.add(HowTo.CREATOR.createFromParcel(parcel))
            }

            val blinkable: Boolean = parcel.readInt() != 0

            val preferenceKey = parcel.readString()
            val convertible = parcel.readInt() != 0
            return BuildSeries(
                    buildSeriesId = buildSeriesId!!,
                    brandName = brandName!!,
                    brandIconUrl = vehicleBrandUrl!!,
                    pinImageUrl = pinImageUrl!!,
                    engineType = engineType,
                    seating = seating,
                    vehicleName = vehicleName!!,
                    priority = priority,
                    hardwareVersion = hardwareVersion,
                    imageUrl = imageUrl!!,
                    howTo = howTo,
                    blinkable = blinkable,
                    preferenceKey = preferenceKey!!,
                    convertible = convertible
            )
        }

        override fun newArray(size: Int): Array<out BuildSeries?> = arrayOfNulls(size)
    }
}
