/*
 * An extras category in which exactly one bookable extra is selected at a time, falling back to a
 * default when a selection matches nothing. The selected extra is resolved from selectedExtraId at
 * construction and exposed as a one-element selectedExtras list. selectExtras returns a new copy
 * instead of changing this one. Parcelable is implemented by hand: fields are written in a fixed
 * order, and CREATOR reads them back in that same order.
 */
package pricing.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import annotations.OfferTypeTag

@OfferTypeTag("single") @Keep data class SingleSelectionExtrasCategory(
    val categoryId: String,
    val name: String,
    val selectedExtraId: Int,
    val defaultSelectedExtraId: Int,
    override val bookableExtras: List<BookableExtra>
) : BookableExtrasCategory() {
    /**
     * This throws NoSuchElementException if no extra has selectedExtraId. It runs before the init
     * block, so an empty list fails here first.
     */
    val selectedExtra = bookableExtras.first { it.id == selectedExtraId }

    init {
        require(bookableExtras.isNotEmpty())
    }

    override val selectedExtras = listOf(selectedExtra)

    override fun describeContents(): Int {
        return 0
    }

    override fun selectExtras(selectedIds: Set<Int>): BookableExtrasCategory {
        // This takes the first id from bookableExtrasIds that is also in selectedIds, so requested
        // ids from other categories are ignored.
        val selected = bookableExtrasIds.firstOrNull { selectedIds.contains(it) }
        return if (selected == null) {
            // When nothing matches, the selection resets to the default instead of keeping the
            // current choice.
            copy(selectedExtraId = defaultSelectedExtraId)
        } else {
            require(selected in bookableExtrasIds)
            copy(selectedExtraId = selected)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(categoryId)
        dest.writeString(name)
        dest.writeInt(selectedExtraId)
        dest.writeInt(defaultSelectedExtraId)
        // The count is written before the extras so that createFromParcel knows how many to read
        // back.
        dest.writeInt(bookableExtras.size)
        bookableExtras.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<SingleSelectionExtrasCategory> {
        override fun createFromParcel(parcel: Parcel): SingleSelectionExtrasCategory {
            // These reads must mirror the writeToParcel order exactly, and the !! assumes both
            // strings were written non-null.
            val categoryId = parcel.readString()!!
            val name = parcel.readString()!!
            val selectedExtraId = parcel.readInt()
            val defaultSelectedExtraId = parcel.readInt()
            val bookableExtras = mutableListOf<BookableExtra>().also { list ->
                repeat(parcel.readInt()) {
                    list.add(BookableExtra.CREATOR.createFromParcel(parcel))
                }
            }
            return SingleSelectionExtrasCategory(categoryId, name, selectedExtraId, defaultSelectedExtraId, bookableExtras)
        }

        override fun newArray(size: Int): Array<SingleSelectionExtrasCategory?> {
            return arrayOfNulls(size)
        }
    }
}
