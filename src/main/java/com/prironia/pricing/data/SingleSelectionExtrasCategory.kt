package com.prironia.pricing.data

import androidx.annotation.Keep

import sysalio.velbetia.sdk.parcelize.Parcelize
import sysalio.velbetia.sdk.polymorphic.PolymorphicId

/**
 * Represents extras category to be displayed as list where only one
 * extra should be selected.
 *
 * [categoryId] ID for category.
 * [name] name of the category.
 * [selectedExtraId] id of one of the extras from [bookableExtras] list.
 * [defaultSelectedExtraId] id of one of the extras from [bookableExtras] list. Should be used if
 * user has selected different category which does not contain selected in this category extra.
 * [bookableExtras] list of extras to be displayed.
 */
@PolymorphicId("single")
@Keep
@Parcelize
data class SingleSelectionExtrasCategory(
    val categoryId: String,
    val name: String,
    val selectedExtraId: Int,
    val defaultSelectedExtraId: Int,
    override val bookableExtras: List<BookableExtra>
) : BookableExtrasCategory() {

    /**
     * Throws NoSuchElementException at construction if no extra in bookableExtras has
     * selectedExtraId, so every instance is guaranteed a selected extra.
     */
    val selectedExtra = bookableExtras.first { it.id == selectedExtraId }

    override val selectedExtras = listOf(selectedExtra)

    init {
        // Runs after the property initializers above, so an empty list fails in first with
        // NoSuchElementException before this check is reached.
        require(bookableExtras.isNotEmpty())
    }

    override fun selectExtras(selectedIds: Set<Int>): BookableExtrasCategory {
        // Picks the first of this category's own ids found in selectedIds, so ids from other
        // categories are ignored and order follows bookableExtras, not the set.
        val selectedId = bookableExtrasIds
            .firstOrNull { selectedIds.contains(it) }
        return if (selectedId == null) {
            // Nothing from this category was selected, so fall back to the default; copy re-runs
            // the lookup and throws if the default is not in the list.
            copy(selectedExtraId = defaultSelectedExtraId)
        } else {
            require(selectedId in bookableExtrasIds)
            copy(selectedExtraId = selectedId)
        }
    }
}
