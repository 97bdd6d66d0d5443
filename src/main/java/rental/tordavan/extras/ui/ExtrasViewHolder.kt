/*
 * Binds the three ExtrasListItem kinds to RecyclerView rows, one holder subclass each. Headers and
 * titles just copy text and images into their bindings. The selectable holder sets the selection
 * icon, image, title, body rows, prices and selected state, and wires the button to the caller's
 * onClick. Because holders are reused, every bind rewrites all of these, and the body rows are
 * rebuilt from scratch.
 */
package rental.tordavan.extras.ui

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import bindingutils.bindingContext
import ui.binding.TextViewBinding
import feature.trip.configuration.R
import rental.tordavan.extras.data.ExtrasBodyText
import tordavan.binding.IconLabelBinding
import tordavan.binding.TextImageItemBinding
import tordavan.binding.TripDetailsBinding
import view.setThrottledOnClickListener

internal sealed class ExtrasViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Maps item state to the drawable shown in the selection box; bindSelectionIcon decides which
     * case picks which icon.
     */
    private enum class SelectionIcons(val drawableRes: Int) {
        RADIO_SELECTED(R.drawable.ic_radio_selected),
        RADIO_UNSELECTED(R.drawable.ic_radio_unselected),
        REMOVE(R.drawable.ic_remove),
        ADD(R.drawable.ic_add);
    }

    class ExtrasHeaderViewHolder(private val viewBinding: TextImageItemBinding) :
            ExtrasViewHolder(viewBinding.root) {
        fun bind(itemHeader: ExtrasListItem.Header) {
            viewBinding.subtitleText.setText(itemHeader.title)
            viewBinding.titleText.setText(itemHeader.body)
            viewBinding.image.setImageDrawable(
                    ContextCompat.getDrawable(viewBinding.bindingContext(), itemHeader.imageDrawable))
        }
    }

    class ExtrasTitleViewHolder(private val viewBinding: TextViewBinding) :
            ExtrasViewHolder(viewBinding.root) {
        fun bind(title: ExtrasListItem.Title) {
            viewBinding.text.setText(title.title)
        }
    }

    class SelectableItemViewHolder(private val viewBinding: TripDetailsBinding) :
        ExtrasViewHolder(viewBinding.root) {
        /**
         * Clicks go through setThrottledOnClickListener on extrasButton, not the whole row; what a
         * click does is left entirely to the caller's onClick.
         */
        fun bind(selectableExtrasItem: ExtrasListItem.SelectableExtrasItem, onClick: () -> Unit) {
            bindSelectionIcon(viewBinding.selectionBox, selectableExtrasItem)
            viewBinding.imageView.setImageDrawable(
                    ContextCompat.getDrawable(viewBinding.bindingContext(),
                            selectableExtrasItem.icon))
            viewBinding.textA.setText(selectableExtrasItem.title)
            bindBodyTexts(viewBinding, selectableExtrasItem)
            bindPriceTexts(viewBinding, selectableExtrasItem)
            // Selected state drives both the button's activated state and the highlighted
            // background, which is GONE rather than INVISIBLE when unselected.
            viewBinding.extrasButton.setActivated(selectableExtrasItem.isSelected)
            viewBinding.selectedBackground.setVisibility(
                    if (selectableExtrasItem.isSelected) View.VISIBLE else View.GONE)
            viewBinding.extrasButton.setThrottledOnClickListener { onClick() }
        }

        private fun bindSelectionIcon(view: ImageView,
                                      selectableExtrasItem: ExtrasListItem.SelectableExtrasItem) {
            // Radio items show selected or unselected radio icons; checkbox items show REMOVE when
            // selected and ADD when not. Example: isRadioButton false and isSelected true gives
            // ic_remove.
            view.setImageResource(when {
                selectableExtrasItem.isRadioButton -> {
                    when {
                        selectableExtrasItem.isSelected -> SelectionIcons.RADIO_SELECTED
                        else -> SelectionIcons.RADIO_UNSELECTED
                    }
                }
                else -> {
                    when {
                        selectableExtrasItem.isSelected -> SelectionIcons.REMOVE
                        else -> SelectionIcons.ADD
                    }
                }
            }.drawableRes)
        }

        private fun bindBodyTexts(binding: TripDetailsBinding,
                                  item: ExtrasListItem.SelectableExtrasItem) {
            // Clears rows left from the previous bind of a recycled holder; without it body lines
            // would pile up. Example: binding a 2-line body after a 3-line one leaves exactly 2
            // rows.
            binding.infoRow.removeAllViewsInLayout()
            item.body.forEach { itemContent ->
                val itemContentBinding = IconLabelBinding.inflate(
                        LayoutInflater.from(binding.bindingContext()), null, false)
                when (itemContent) {
                    is ExtrasBodyText.NoSpecialChars -> {
                        itemContentBinding.label.setEnabled(true)
                        itemContentBinding.label.setText(itemContent.simpleText)
                        itemContentBinding.icon.setVisibility(View.GONE)
                    }
                    is ExtrasBodyText.CheckedText -> {
                        itemContentBinding.label.setEnabled(true)
                        itemContentBinding.label.setText(itemContent.checkedText)
                        itemContentBinding.icon.setImageResource(R.drawable.ic_check)
                        itemContentBinding.icon.setVisibility(View.VISIBLE)
                    }
                    is ExtrasBodyText.CrossedText -> {
                        // The strike-through flag is ORed in and never cleared, which holds up
                        // because each label is freshly inflated; the label is also shown
                        // disabled.
                        itemContentBinding.label.setPaintFlags(
                                itemContentBinding.label.getPaintFlags() or
                                        Paint.STRIKE_THRU_TEXT_FLAG)
                        itemContentBinding.label.setEnabled(false)
                        itemContentBinding.label.setText(itemContent.strikethroughText)
                        itemContentBinding.icon.setImageResource(R.drawable.ic_cross)
                        itemContentBinding.icon.setVisibility(View.VISIBLE)
                    }
                }
                binding.infoRow.addView(itemContentBinding.root)
            }
        }

        private fun bindPriceTexts(binding: TripDetailsBinding,
                                   item: ExtrasListItem.SelectableExtrasItem) {
            binding.textB.setText(item.price)
            val totalPrice = item.totalPrice
            // True only for a non-null, non-blank total: null or "  " hides the frequency and
            // total texts.
            val isVisible = totalPrice?.isNotBlank() == true
            if (isVisible) {
                // Texts are only set when shown, since hidden views need no content.
                binding.priceFrequencyText.setText(binding.bindingContext().getString(R.string.price_frequency, "/"))
                binding.totalPriceText.setText(
                        binding.bindingContext().getString(R.string.total_price) + " " + totalPrice)
            }

            // Visibility is set on every bind, outside the if, so a recycled row that had a total
            // hides it when the new item has none.
            binding.priceFrequencyText.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
            binding.totalPriceText.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
        }
    }
}
