/*
 * Holds a category of bookable extras whose selection is a set of ids, resolved lazily against the
 * extras list. Changing the selection returns a new copy instead of mutating. The object crosses
 * Android component boundaries through a hand-written Parcel layout, so the creator must read
 * fields back in exactly the order writeToParcel emits them.
 */
package pricing.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import annotations.OfferTypeTag

@OfferTypeTag("multiple")
@Keep
data class MultipleSelectionExtrasCategory(
        val selectedExtrasIds: Set<Int>,
        override val bookableExtras: List<BookableExtra>
) : BookableExtrasCategory() {

    init {
        // Construction, including from a Parcel, throws IllegalArgumentException when the extras
        // list is empty.
        require(bookableExtras.isNotEmpty())
    }

    /**
     * Keeps bookableExtras order and drops ids with no matching extra, e.g. ids {2, 9} over extras
     * 1..3 yield only extra 2.
     */
    override val selectedExtras: List<BookableExtra> by lazy {
        bookableExtras.filter { selectedExtrasIds.contains(it.id) }
    }

    override fun describeContents(): Int = 0

    /**
     * Ids that are not in bookableExtrasIds are discarded: selecting {3, 7} where only 3 is
     * bookable stores {3}.
     */
    override fun selectExtras(selectedIds: Set<Int>): BookableExtrasCategory = copy(selectedExtrasIds = bookableExtrasIds.intersect(selectedIds))

    /**
     * Layout: selected-id count, the ids, extras count, then each extra in its own parcel form.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(selectedExtrasIds.size)
        selectedExtrasIds.forEach { writeInt(it) }
        writeInt(bookableExtras.size)
        bookableExtras.forEach { it.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultipleSelectionExtrasCategory> = MultipleSelectionExtrasCategoryCreator()
    }

    class MultipleSelectionExtrasCategoryCreator : Parcelable.Creator<MultipleSelectionExtrasCategory> {
        override fun createFromParcel(parcel: Parcel): MultipleSelectionExtrasCategory =
                with(parcel) {
                    val selectedExtrasCount = readInt()
                    val selectedExtrasIds = mutableSetOf<Int>().apply {
                        repeat(selectedExtrasCount) {
                            add(readInt())
                        }
                    }
                    val bookableExtrasCount = readInt()
                    val bookableExtras = mutableListOf<BookableExtra>().apply {
                        repeat(bookableExtrasCount) {
                            add(BookableExtra.CREATOR.createFromParcel(parcel))
                        }
                    }
                    MultipleSelectionExtrasCategory(selectedExtrasIds, bookableExtras)
                }

        override fun newArray(size: Int): Array<MultipleSelectionExtrasCategory?> = arrayOfNulls(size)
    }
}
