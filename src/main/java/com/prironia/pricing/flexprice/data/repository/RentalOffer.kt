/*
 * Holds one pricing offer and moves it through Android Parcels by writing its fields in a fixed
 * order and reading them back in the same order through CREATOR. writeToParcel and
 * createFromParcel must change together, because adding, removing or reordering a field in only
 * one of them shifts every later read to the wrong position.
 */
package com.prironia.pricing.flexprice.data.repository

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.LinkedHashSet

/**
 * Represents single pricing offer for user selected vehicle
 */
@Keep
data class RentalOffer(
    val id: String,
    val durationMinutes: Long?,
    val isMinutePrice: Boolean,
    val selectedExtras: Set<Int>,
    val name: String,
    val description: String,
    val isFallback: Boolean,
    val isPrebooked: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        // A nullable duration is written as a presence flag, followed by the long only when a
        // value is present. A null duration writes just 0, while 90 writes 1 and then 90.
        when (durationMinutes) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeLong(durationMinutes)
            }
        }
        out.writeInt(if (this.isMinutePrice) 1 else 0)
        val selectedExtras = this.selectedExtras
        // The count comes before the elements so the reader knows how many ints follow; a set
        // holding 3 and 7 writes 2, 3, 7.
        out.writeInt(selectedExtras.size)
        for (i in selectedExtras) {
            out.writeInt(i)
        }
        out.writeString(this.name)
        out.writeString(this.description)
        out.writeInt(if (this.isFallback) 1 else 0)
        out.writeInt(if (this.isPrebooked) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RentalOffer> =
            object : Parcelable.Creator<RentalOffer> {
                override fun createFromParcel(parcel: Parcel): RentalOffer {
                    // The writer never writes a null id, name or description here, so these
                    // non-null assertions throw only for a parcel not produced by writeToParcel.
                    val id = parcel.readString()!!
                    val durationMinutes = when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readLong()
                    }
                    val minutePrice = parcel.readInt() != 0

                    val extrasSize = parcel.readInt()
                    // A LinkedHashSet sized from the written count keeps the extras in the order
                    // they were written.
                    val selectedExtras = LinkedHashSet<Int>(extrasSize)
                    for (i in 0 until extrasSize) {
                        selectedExtras.add(parcel.readInt())
                    }
                    val name = parcel.readString()!!
                    val description = parcel.readString()!!
                    val isFallback = parcel.readInt() != 0
                    val isPrebooked = parcel.readInt() != 0

                    return RentalOffer(
                        id,
                        durationMinutes,
                        minutePrice,
                        selectedExtras,
                        name,
                        description,
                        isFallback,
                        isPrebooked
                    )
                }

                override fun newArray(size: Int): Array<RentalOffer?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
