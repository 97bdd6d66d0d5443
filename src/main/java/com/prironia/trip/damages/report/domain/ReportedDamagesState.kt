/*
 * Models reported damages as one of two states: Load, or Show carrying a list of ListItems. Both
 * are parcelable so the state can be saved and restored. Show writes a count followed by each
 * item, and Load writes one placeholder int that its creator reads back and discards.
 */
package com.prironia.trip.damages.report.domain

import android.os.Parcel
import android.os.Parcelable

import sysalio.velbetia.sdk.parcelize.Parcelize

import com.prironia.trip.damages.report.ui.ListItem

sealed class ReportedDamagesState : Parcelable {

    @Parcelize
    data class Show(val listItems: List<ListItem>) : ReportedDamagesState() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The size prefix tells createFromParcel how many items to read; for example, two
            // items are written as 2, item, item.
            dest.writeInt(listItems.size)
            for (item in listItems) {
                dest.writeParcelable(item, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Show> = object : Parcelable.Creator<Show> {
                override fun createFromParcel(parcel: Parcel): Show {
                    val size = parcel.readInt()
                    // Reads exactly size items in order, each through readParcelable with Show's
                    // class loader.
                    val items = MutableList<ListItem?>(size) { parcel.readParcelable(Show::class.java.classLoader) }
                    return Show(items as List<ListItem>)
                }
                override fun newArray(size: Int): Array<Show?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Parcelize
    object Load : ReportedDamagesState() {
        @JvmField
        val CREATOR: Parcelable.Creator<Load> = object:
            Parcelable.Creator<Load> {
            override fun createFromParcel(parcel: Parcel): Load {
                // Consumes the int that writeToParcel wrote so the parcel position stays aligned;
                // Load is a singleton, so the same object is always returned.
                parcel.readInt()
                return Load
            }
            override fun newArray(size: Int): Array<Load?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }
}
