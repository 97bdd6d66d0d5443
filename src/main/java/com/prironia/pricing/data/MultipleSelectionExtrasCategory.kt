/*
 * Holds a multiple-choice category of bookable extras as the offered list plus a set of chosen
 * ids, and derives the chosen extras from both. Selecting returns a copy. The parcel form writes
 * the ids and then the extras, each preceded by a count, and the creator reads them back in that
 * same order.
 */
package com.prironia.pricing.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import sysalio.velbetia.sdk.b90.a
import sysalio.velbetia.sdk.na.h

@Keep
@a
@h("multiple")
data class MultipleSelectionExtrasCategory(
    val selectedExtrasIds: Set<Int>,
    override val bookableExtras: List<BookableExtra>
) : BookableExtrasCategory() {

    init {
        // Rejects an empty offer list with IllegalArgumentException, including when the category
        // is rebuilt from a parcel.
        require(bookableExtras.isNotEmpty())
    }

    /**
     * Built on first access and kept in bookableExtras order; a selected id with no matching extra
     * is simply absent.
     */
    override val selectedExtras: List<BookableExtra> by lazy {
        bookableExtras.filter { extra -> selectedExtrasIds.contains(extra.id) }
    }

    // Only ids of extras offered in this category can be selected.
    override fun selectExtras(selectedIds: Set<Int>): BookableExtrasCategory =
        copy(selectedExtrasIds = bookableExtrasIds.intersect(selectedIds))

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            val selectedIds = selectedExtrasIds
            writeInt(selectedIds.size)
            selectedIds.forEach(::writeInt)

            val allExtras = bookableExtras
            writeInt(allExtras.size)
            allExtras.forEach { extra -> extra.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultipleSelectionExtrasCategory> = SelectedExtrasParcelCreator()
    }

    private class SelectedExtrasParcelCreator : Parcelable.Creator<MultipleSelectionExtrasCategory> {

        override fun createFromParcel(source: Parcel): MultipleSelectionExtrasCategory = source.run {
            val selectedIdsCount = readInt()
            val selectedIds = LinkedHashSet<Int>(selectedIdsCount)
            repeat(selectedIdsCount) { selectedIds.add(readInt()) }

            val extrasCount = readInt()
            val extras = ArrayList<BookableExtra>(extrasCount)
            // Each extra is read by its own CREATOR, mirroring extra.writeToParcel on the write
            // side.
            repeat(extrasCount) { extras.add(BookableExtra.CREATOR.createFromParcel(source)) }

            MultipleSelectionExtrasCategory(selectedIds, extras)
        }

        override fun newArray(size: Int): Array<MultipleSelectionExtrasCategory?> = arrayOfNulls(size)

    }
}
