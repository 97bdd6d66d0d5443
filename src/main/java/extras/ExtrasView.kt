/*
 * UI state holding an optional rental length in days and the bookable extras categories, with
 * value equality over both fields.
 */
package extras

import pricing.data.BookableExtrasCategory

/** Defines the UI state for the extra category selector. */
class ExtrasView(
    val durationDays: Int?,
    val bookableExtras: kotlin.collections.List<BookableExtrasCategory>,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtrasView) return false

        if (durationDays != other.durationDays) return false
        if (bookableExtras != other.bookableExtras) return false

        return true
    }

    override fun hashCode(): Int {
        // A null durationDays hashes to 0, so 31 * 0 leaves just the list's hash, which stays
        // consistent with equals.
        var result = durationDays?.hashCode() ?: 0
        result = 31 * result + bookableExtras.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExtrasSelectorState(durationDays=$durationDays, bookableExtras=$bookableExtras)"
    }
}
