/*
 * Turns a selector state into the flat list of rows the extras screen shows. The list opens with a
 * header chosen by whether the categories count as single selection. Each category's extras then
 * follow as selectable rows, and a single-selection category gets a title row first only when the
 * list mixes both kinds. Descriptions are split on check and cross markers into included, excluded
 * and plain parts. A price is shown per unit, with the full total kept, when more than one unit is
 * booked.
 */
package com.prironia.rental.tordavan.extras.ui

import sysalio.velbetia.sdk.extras.ExtrasItem
import sysalio.velbetia.sdk.extras.ExtrasSelectorViewState
import sysalio.velbetia.sdk.extras.isSingleSelection
import sysalio.velbetia.sdk.extrasselector.ExtrasSelectorState
import com.prironia.R
import com.prironia.model.Amount
import com.prironia.model.div
import com.prironia.pricing.data.BookableExtra
import com.prironia.pricing.data.BookableExtrasCategory
import com.prironia.pricing.data.Icon
import com.prironia.pricing.data.MultipleSelectionExtrasCategory
import com.prironia.pricing.data.SingleSelectionExtrasCategory

internal object ExtrasSelectorViewMapper : (ExtrasSelectorState) -> ExtrasSelectorViewState {

    /**
     * Marker characters sought in descriptions. Each carries a tag that splitDescription inserts
     * so parseDescription can still tell which marker a part followed once the markers are split
     * away.
     */
    private enum class SpecialChars(
        val character: String,
        val replacement: String
    ) {
        CHECK_CHAR("\u2713", "[CHECK]"),
        CROSS_CHAR("\u2717", "[CROSS]")
    }

    /**
     * Character class of exactly these two markers; a new SpecialChars entry must also be added
     * here, to the replace chain and to the checks in parseDescription.
     */
    private val specialCharsRegex: Regex =
        Regex("""[${SpecialChars.CHECK_CHAR.character}${SpecialChars.CROSS_CHAR.character}]""")

    override operator fun invoke(state: ExtrasSelectorState): ExtrasSelectorViewState = ExtrasSelectorViewState(
        itemList = state.categories.buildItemList(state.quantity)
    )

    private fun List<BookableExtrasCategory>.buildItemList(
        quantity: Int?
    ): List<ExtrasItem> =
        when {
            // With no categories nothing is shown, not even the header.
            isEmpty() -> emptyList()
            else -> {
                val isAllSingleSelection = this.isSingleSelection()
                listOf<ExtrasItem>(createHeader(isAllSingleSelection)) + mapCategories(this, isAllSingleSelection, quantity)
            }
        }

    private fun mapCategories(
        categories: List<BookableExtrasCategory>,
        singleSelection: Boolean,
        quantity: Int?
    ): List<ExtrasItem> = categories.map { category ->
        when (category) {
            is MultipleSelectionExtrasCategory -> category.bookableExtras.mapExtras(
                selectedExtrasIds = category.selectedExtrasIds,
                isSingleSelection = false,
                quantity = quantity
            )

            is SingleSelectionExtrasCategory -> category.bookableExtras.mapExtras(
                selectedExtrasIds = setOf(category.selectedExtraId),
                isSingleSelection = true,
                quantity = quantity
            ).let { extrasItems ->
                when (singleSelection) {
                    // With every category single selection no titles are added; in a mixed list
                    // only single-selection categories get a title, multiple-selection ones never
                    // do.
                    true -> extrasItems
                    else -> listOf(ExtrasItem.Title(text = category.name)) + extrasItems
                }
            }
        }
    }.flatten()

    /**
     * "a to b to c" nests as Pair(Pair(title, subtitle), icon), hence first.first, first.second
     * and second below.
     */
    private fun createHeader(singleSelection: Boolean) = when (singleSelection) {
        true -> R.string.extras_items_header_single_selection_title to R.string.extras_items_header_single_selection_subtitle to R.drawable.prepare_toyota
        else -> R.string.extras_items_header_multiple_selection_title to R.string.extras_items_header_multiple_selection_subtitle to R.drawable.ic_vehicle_card
    }.run {
        ExtrasItem.ItemHeader(
            title = first.first,
            subtitle = first.second,
            iconRes = second
        )
    }

    private fun List<BookableExtra>.mapExtras(
        selectedExtrasIds: Set<Int>,
        isSingleSelection: Boolean,
        quantity: Int?
    ): List<ExtrasItem.SelectableItem> = map { extra ->
        var priceAmount = extra.price
        // Stays null, so no total is shown, unless quantity is above one and the price is nonzero;
        // for quantity 3 and price 90, priceAmount becomes 90 / 3 through the imported div while
        // 90 is kept as the total.
        var unmultipliedPrice: Amount? = null
        // For more than one unit the price is shown per unit, with the full price kept as the total
        if (quantity != null && quantity > 1 && extra.price.value != 0.0) {
            unmultipliedPrice = extra.price
            priceAmount = extra.price / quantity
        }
        ExtrasItem.SelectableItem(
            id = extra.id,
            iconRes = extra.icon.iconToDrawableRes(),
            name = extra.name,
            description = parseDescription(extra.longDescription),
            priceText = priceAmount.toString(),
            unmultipliedPriceText = unmultipliedPrice?.toString(),
            isSelected = extra.id in selectedExtrasIds,
            isSingleSelection = isSingleSelection,
        )
    }

    // Each marker character is followed by its replacement tag, so the tag prefixes the part after the split
    private fun String.splitDescription() = trim()
        .replace(SpecialChars.CHECK_CHAR.character, "${SpecialChars.CHECK_CHAR.character}${SpecialChars.CHECK_CHAR.replacement}")
        .replace(SpecialChars.CROSS_CHAR.character, "${SpecialChars.CROSS_CHAR.character}${SpecialChars.CROSS_CHAR.replacement}")
        .split(specialCharsRegex)
        .filterNot { it.isBlank() }
        .map { it.trim() }

    /**
     * Example: a description of plain text, a check marker before "Glass", then a cross marker
     * before "Roof" splits into Plain, Included("Glass") and Excluded("Roof"). Text before the
     * first marker, or with no marker, stays Plain, and blank input gives an empty list. Trimming
     * runs before the tag is removed, so a space right after a marker stays at the start of the
     * text.
     */
    fun parseDescription(stringToParse: String): List<ExtrasItem.Description> = stringToParse.splitDescription().map { part ->
        when {
            part.startsWith(SpecialChars.CHECK_CHAR.replacement) -> ExtrasItem.Description.Included(
                part.replace(SpecialChars.CHECK_CHAR.replacement, "")
            )

            part.startsWith(SpecialChars.CROSS_CHAR.replacement) -> ExtrasItem.Description.Excluded(
                part.replace(SpecialChars.CROSS_CHAR.replacement, "")
            )

            else -> ExtrasItem.Description.Plain(part)
        }
    }

    /**
     * The when is used as a value, so it must be exhaustive: a new Icon constant will not compile
     * until it is mapped here.
     */
    private fun Icon.iconToDrawableRes() = when (this) {
        Icon.SHIELD -> R.drawable.me_toyota_product_warranty
        Icon.SHIELD_PLUS -> R.drawable.modal_strategy
        Icon.CROSSBORDER_ARROWS -> R.drawable.connect_devices
        Icon.NEW -> R.drawable.me_toyota_brand
    }
}
