/*
 * Models the damage selection screen as one of two states: Show, which holds the ListItem rows to
 * display, or the Load singleton. Both implement Parcelable by hand. Show writes the row count and
 * then each row with writeParcelable. Each row therefore carries its own class marker and can be
 * any ListItem subtype. createFromParcel reads the rows back in the same count-then-rows order.
 */
package com.prironia.trip.damages.report.domain

import android.os.Parcel
import android.os.Parcelable
import com.prironia.trip.damages.report.ui.ListItem

/**
 * State for selecting damages
 */
sealed class SelectableDamagesState : Parcelable {

    data class Show(val listItems: List<ListItem>) : SelectableDamagesState() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(listItems.size)
            listItems.forEach { dest.writeParcelable(it, flags) }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Show> {
            override fun createFromParcel(source: Parcel): Show {
                // The list size comes from the leading int, and readParcelable is called once per
                // row in order; the !! fails if a null row was stored.
                return Show(List(source.readInt()) { source.readParcelable<ListItem>(Show::class.java.classLoader)!! })
            }

            override fun newArray(size: Int) = arrayOfNulls<Show>(size)
        }
    }

    object Load : SelectableDamagesState() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A placeholder int is written even though Load has no fields.
            dest.writeInt(1)
        }

        override fun describeContents(): Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<Load> = object : Parcelable.Creator<Load> {
            override fun createFromParcel(parcel: Parcel): Load {
                // The placeholder int is consumed and not used.
                parcel.readInt()
                return Load
            }

            override fun newArray(size: Int): Array<Load?> {
                return arrayOfNulls(size)
            }
        }
    }
}
