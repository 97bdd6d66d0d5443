/*
 * Shows hard criteria rows in a RecyclerView list, inflating the shared checkbox row layout and
 * hiding its checkbox. The adapter keeps one optional click listener, set through
 * setOnCriteriaClickListener, and hands it to each view holder on bind. The holder forwards the
 * criteria id only when the row has a how-to and is a vehicle check. The companion serves as the
 * DiffUtil callback and matches rows by title, icon URL and subtitle.
 */
package trip.end.ui.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.syvefen.binding.CheckboxRowBinding
import cow.rental.SyveFenCriteriaId
import syvefen.criteria.SyveFenCriteriaItem.HardCriteria
import feature.rental.end.R
import extensions.layoutInflater
import utils.toSpannable
import vehicle.loadImage
import view.setThrottledOnClickListener

/**
 * Hard criteria never has checkbox. Only shows a Learn More hint when the criteria has a how-to and is a vehicle check.
 */
class SyveFenHardCriteriaAdapter :
    ListAdapter<HardCriteria, SyveFenHardCriteriaAdapter.HardERCBackendViewHolder>(Companion) {

    /**
     * Read at bind time, so a listener set after rows are bound reaches them only once they are
     * rebound.
     */
    private var onCriteriaClickListener: ((SyveFenCriteriaId) -> Unit)? = null

    override fun onBindViewHolder(holder: HardERCBackendViewHolder, position: Int) {
        holder.bindView(getItem(position), onCriteriaClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HardERCBackendViewHolder {
        val binding = CheckboxRowBinding.inflate(parent.context.layoutInflater, parent, false)
        return HardERCBackendViewHolder(binding)
    }

    class HardERCBackendViewHolder(private val viewBinding: CheckboxRowBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        fun bindView(
            state: HardCriteria,
            onInfoCriteriaClicked: ((SyveFenCriteriaId) -> Unit)?,
        ) {
            // set the base properties of this item
            viewBinding.checkbox.visibility = View.GONE
            viewBinding.caption.text = state.title.toSpannable()
            viewBinding.icon.loadImage(state.iconUrl, viewBinding.root.context, R.drawable.rental_hardtick_icon_end)

            val subtitle = state.subtitle
            if (subtitle != null) {
                viewBinding.subtitle.text = subtitle.toSpannable()
                viewBinding.subtitle.visibility = View.VISIBLE
            } else {
                viewBinding.subtitle.visibility = View.GONE
            }

            // set the buttons
            val needToShowLearnMore = state.hasHowTo && state.isVehicleCheck
            // The title view acts as the Learn More hint here, and its visibility follows the same
            // flag that gates the click below.
            viewBinding.title.visibility = if (needToShowLearnMore) View.VISIBLE else View.GONE
            // The listener is set again on every bind because holders are reused. The lambda
            // captures this item's state and flag, so a recycled row reports the id of the item
            // now bound to it.
            viewBinding.root.setThrottledOnClickListener {
                if (needToShowLearnMore) {
                    onInfoCriteriaClicked?.invoke(state.id)
                }
            }
        }
    }

    fun setOnCriteriaClickListener(onSoftCriteriaListener: ((SyveFenCriteriaId) -> Unit)?) {
        this.onCriteriaClickListener = onSoftCriteriaListener
    }

    companion object : DiffUtil.ItemCallback<HardCriteria>() {

        override fun areContentsTheSame(
            oldItem: HardCriteria,
            newItem: HardCriteria
        ): Boolean {
            return newItem.title == oldItem.title
                && newItem.iconUrl == oldItem.iconUrl
                && newItem.subtitle == oldItem.subtitle
        }

        /**
         * Item identity uses the same three fields as content, so a change to any of them is
         * treated as a removed and inserted row rather than an in-place update.
         */
        override fun areItemsTheSame(
            oldItem: HardCriteria,
            newItem: HardCriteria
        ): Boolean {
            return newItem.title == oldItem.title
                && newItem.iconUrl == oldItem.iconUrl
                && newItem.subtitle == oldItem.subtitle
        }
    }
}
