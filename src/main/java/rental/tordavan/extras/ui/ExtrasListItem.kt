/*
 * Models the rows of the extras list as a sealed hierarchy: selectable extras with price and
 * selection state, resource-based headers and plain text titles, so a `when` over it must handle
 * all three kinds.
 */
package rental.tordavan.extras.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import rental.tordavan.extras.data.ExtrasBodyText

sealed class ExtrasListItem {
    data class SelectableExtrasItem(val id: Int,
                                    @DrawableRes val icon: Int,
                                    val title: String,
                                    val body: List<ExtrasBodyText>,
                                    val price: String,
                                    val isSelected: Boolean,
                                    val isRadioButton: Boolean,
                                    val totalPrice: String?,
                                    val isUpsellCoverageItem: Boolean) : ExtrasListItem() {
        /**
         * Derived once at construction, so exactly one of isRadioButton and isCheckbox is true.
         */
        val isCheckbox: Boolean = !isRadioButton
    }

    data class Header(@StringRes val title: Int,
                      @StringRes val body: Int,
                      @DrawableRes val imageDrawable: Int) : ExtrasListItem()

    data class Title(val title: String) : ExtrasListItem()
}
