/*
 * Binds the three kinds of extras rows to their views: a header from string and drawable
 * resources, a plain title, and a selectable extra. The selectable row's selection icon, image,
 * name, description parts, price labels, highlight and click action are all set on each bind.
 * Holders get reused for other items, so the selectable holder clears earlier description parts
 * and sets both price labels' visibility every time instead of relying on what the view last
 * showed. Each holder binds only its matching ExtrasItem subtype.
 */
package com.prironia.rental.tordavan.extras.ui

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import sysalio.velbetia.sdk.contextutils.layoutInflater
import sysalio.velbetia.sdk.databinding.ItemHeaderBinding
import sysalio.velbetia.sdk.databinding.SelectableItemBinding
import sysalio.velbetia.sdk.databinding.SelectableItemPartBinding
import sysalio.velbetia.sdk.databinding.TitleBinding
import sysalio.velbetia.sdk.extras.ExtrasItem
import sysalio.velbetia.sdk.viewutils.onClick
import com.prironia.R
import com.prironia.utils.view.contextOf

internal sealed class ExtrasViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    class ItemHeaderViewHolder(
        private val viewBinding: ItemHeaderBinding
    ) : ExtrasViewHolder(viewBinding.root) {

        fun bind(itemHeader: ExtrasItem.ItemHeader) {
            viewBinding.titleText.setText(itemHeader.title)
            viewBinding.subtitleText.setText(itemHeader.subtitle)
            viewBinding.iconImage.setImageDrawable(ContextCompat.getDrawable(viewBinding.contextOf, itemHeader.iconRes))
        }
    }

    class TitleViewHolder(
        private val viewBinding: TitleBinding
    ) : ExtrasViewHolder(viewBinding.root) {

        fun bind(title: ExtrasItem.Title) {
            viewBinding.titleText.text = title.text
        }
    }

    class SelectableItemViewHolder(
        private val viewBinding: SelectableItemBinding
    ) : ExtrasViewHolder(viewBinding.root) {

        fun bind(selectableExtrasItem: ExtrasItem.SelectableItem, onClick: () -> Unit) {
            bindSelectionIcon(viewBinding.selectionBox, selectableExtrasItem)
            viewBinding.iconImage.setImageDrawable(ContextCompat.getDrawable(viewBinding.contextOf, selectableExtrasItem.iconRes))
            viewBinding.nameText.text = selectableExtrasItem.name
            bindDescription(viewBinding, selectableExtrasItem)
            bindPrice(viewBinding, selectableExtrasItem)
            // Button activation and the selected background both follow isSelected, so the two
            // always show the same state.
            viewBinding.extrasButton.isActivated = selectableExtrasItem.isSelected
            viewBinding.selectedBackground.isVisible = selectableExtrasItem.isSelected
            viewBinding.extrasButton.onClick { onClick() }
        }

        private fun bindDescription(
            binding: SelectableItemBinding,
            item: ExtrasItem.SelectableItem
        ) {
            // A reused holder still has the previous item's parts; without clearing them the new
            // parts would pile up beneath them.
            binding.descriptionContainer.removeAllViewsInLayout()
            item.description.forEach { part ->

                val partBinding = SelectableItemPartBinding.inflate(binding.contextOf.layoutInflater, null, false)

                // Each part is freshly inflated with no parent and appended, so flags such as
                // strike-through never carry over from another part or item.
                when (part) {
                    is ExtrasItem.Description.Included -> {
                        partBinding.partText.apply {
                            isEnabled = true
                            text = part.text
                        }
                        partBinding.itemImage.apply {
                            setImageResource(R.drawable.ic_check)
                            isVisible = true
                        }
                    }

                    is ExtrasItem.Description.Excluded -> {

                        partBinding.partText.apply {
                            // Excluded parts get strike-through added to their existing flags and
                            // are disabled, while included and plain parts stay enabled.
                            paintFlags = paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
                            isEnabled = false
                            text = part.text
                        }
                        partBinding.itemImage.apply {
                            setImageResource(R.drawable.ic_standard_only)
                            isVisible = true
                        }
                    }

                    is ExtrasItem.Description.Plain -> {

                        partBinding.partText.apply {
                            isEnabled = true
                            text = part.text
                        }
                        // Plain parts have no icon, so the image is hidden and only the text
                        // shows.
                        partBinding.itemImage.isVisible = false
                    }
                }

                binding.descriptionContainer.addView(partBinding.root)
            }
        }

        /**
         * Single-selection rows use radio icons; multiple-selection rows show the remove icon when
         * selected and the add icon otherwise.
         */
        private fun bindSelectionIcon(view: ImageView, item: ExtrasItem.SelectableItem) {
            view.setImageResource(
                when (item.isSingleSelection) {
                    true -> when (item.isSelected) {
                        true -> SelectionIcons.RADIO_SELECTED
                        else -> SelectionIcons.RADIO_UNSELECTED
                    }

                    else -> when (item.isSelected) {
                        true -> SelectionIcons.REMOVE
                        else -> SelectionIcons.ADD
                    }
                }.drawableRes
            )
        }

        private fun bindPrice(binding: SelectableItemBinding, item: ExtrasItem.SelectableItem) {
            // The per-unit price goes into descriptionText, not into a view named for prices.
            binding.descriptionText.text = item.priceText

            val totalPriceToDisplay = item.unmultipliedPriceText
            // A total exists only when the mapper split the price, that is quantity above one and
            // a nonzero price; null or blank means one unit. For 90 over 3 units the total line
            // reads the total-price title, a space, then 90.
            val isMultipleQuantity = !totalPriceToDisplay.isNullOrBlank()

            with(binding) {
                when (isMultipleQuantity) {
                    true -> {
                        // The format resource gets "/" as its argument, shown beside the per-unit
                        // price.
                        priceFrequencyText.text = contextOf.getString(R.string.extras_item_price_frequency_format, "/")
                        totalPriceText.text = "${contextOf.getString(R.string.extras_item_total_price_title)} $totalPriceToDisplay"
                    }

                    else -> {}
                }

                // Visibility is set for both cases, so a reused holder that showed a total hides
                // it for a single-unit item; its old texts stay, but hidden.
                priceFrequencyText.isVisible = isMultipleQuantity
                totalPriceText.isVisible = isMultipleQuantity
            }
        }
    }

    /**
     * Maps each selection state to its drawable resource id.
     */
    private enum class SelectionIcons(@DrawableRes val drawableRes: Int) {
        RADIO_SELECTED(R.drawable.ic_selected_radio),
        RADIO_UNSELECTED(R.drawable.ic_unselected_radio),
        REMOVE(R.drawable.x_icon),
        ADD(R.drawable.ic_plus),
    }
}
