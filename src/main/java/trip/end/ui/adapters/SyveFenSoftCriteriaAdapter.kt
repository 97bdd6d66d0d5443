/*
 * Shows soft criteria rows with a visible checkbox that the user toggles by tapping the whole row.
 * The adapter stores one optional listener and gives it to each view holder on bind. A tap on an
 * enabled row flips the checkbox and reports the item together with its new checked value. The
 * companion acts as the DiffUtil callback: rows match on title, icon URL and subtitle, and their
 * content comparison also covers checked and enabled state.
 */
package trip.end.ui.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.syvefen.binding.CheckboxRowBinding
import syvefen.criteria.SyveFenCriteriaItem.SoftCriteria
import feature.rental.end.R
import extensions.layoutInflater
import utils.toSpannable
import vehicle.loadImage
import view.setThrottledOnClickListener

/**
 * SoftCriteria always have checkbox, and can change from disabled to enabled.
 */
class SyveFenSoftCriteriaAdapter :
    ListAdapter<SoftCriteria, SyveFenSoftCriteriaAdapter.SoftERCBackendViewHolder>(Companion) {

    private var onCheckBoxClickListener: ((SoftCriteria, Boolean) -> Unit)? = null

    override fun onBindViewHolder(holder: SoftERCBackendViewHolder, position: Int) {
        holder.bindView(getItem(position), onCheckBoxClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoftERCBackendViewHolder {
        val binding = CheckboxRowBinding.inflate(parent.context.layoutInflater, parent, false)
        return SoftERCBackendViewHolder(binding)
    }

    inner class SoftERCBackendViewHolder(private val viewBinding: CheckboxRowBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        fun bindView(
            state: SoftCriteria,
            checkBoxClicked: ((SoftCriteria, Boolean) -> Unit)?,
        ) {
            // set the base properties of this item
            viewBinding.caption.text = state.title.toSpannable()
            viewBinding.icon.loadImage(state.iconUrl, viewBinding.root.context, R.drawable.rental_hardtick_icon_end)

            // subtitle and checked state
            val subtitle = state.subtitle
            if (subtitle != null) {
                viewBinding.subtitle.text = subtitle.toSpannable()
                viewBinding.subtitle.visibility = View.VISIBLE
            } else {
                viewBinding.subtitle.visibility = View.GONE
            }
            viewBinding.checkbox.isChecked = state.isChecked

            // the click zone toggles the checkbox and reports its new state
            viewBinding.root.setThrottledOnClickListener {
                // A disabled row ignores taps, so the checkbox and the listener stay untouched
                // until the criteria becomes enabled.
                if (state.isCheckboxEnabled) {
                    // The view is flipped first, so the listener receives the new value. For
                    // example, a row shown unchecked reports true. The item's own isChecked is not
                    // changed here.
                    viewBinding.checkbox.isChecked = !viewBinding.checkbox.isChecked
                    checkBoxClicked?.invoke(state, viewBinding.checkbox.isChecked)
                }
            }

            // checkbox property state updates
            viewBinding.checkbox.apply {
                visibility = View.VISIBLE
                isEnabled = state.isCheckboxEnabled
                isChecked = state.isChecked
                // With isClickable false the checkbox does not take the tap itself, so the row's
                // listener above handles the toggle.
                isClickable = false
            }
        }
    }

    fun setOnCheckBoxClickListener(onSoftCriteriaListener: ((SoftCriteria, Boolean) -> Unit)?) {
        this.onCheckBoxClickListener = onSoftCriteriaListener
    }

    companion object : DiffUtil.ItemCallback<SoftCriteria>() {

        private fun sameContent(oldItem: SoftCriteria, newItem: SoftCriteria): Boolean {
            return newItem.title == oldItem.title &&
                newItem.iconUrl == oldItem.iconUrl &&
                newItem.subtitle == oldItem.subtitle
        }

        override fun areContentsTheSame(
            oldItem: SoftCriteria,
            newItem: SoftCriteria
        ): Boolean {
            // Content also compares isChecked and isCheckboxEnabled, so a change in either rebinds
            // the row and resets the checkbox from the new state.
            return sameContent(oldItem, newItem) &&
                oldItem.isChecked == newItem.isChecked &&
                oldItem.isCheckboxEnabled == newItem.isCheckboxEnabled
        }

        override fun areItemsTheSame(
            oldItem: SoftCriteria,
            newItem: SoftCriteria
        ): Boolean {
            // Identity ignores checked and enabled state, so toggling a row updates it in place
            // instead of replacing it.
            return sameContent(oldItem, newItem)
        }
    }
}
