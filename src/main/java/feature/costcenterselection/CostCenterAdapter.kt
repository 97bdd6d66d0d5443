/*
 * Backs a list of cost center choices. setItems swaps in a new list and refreshes it. getView
 * renders each entry as plain text: the header and placeholder entries come from string resources,
 * and presets show their own name.
 */
package feature.costcenterselection

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

class CostCenterAdapter(private val context: Context) : BaseAdapter() {

    private var items: List<CostCenterItem> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(data: List<CostCenterItem>) {
        // Lists that are equal element by element skip the refresh, so pushing the same data again
        // does not redraw the list.
        if (this.items == data) {
            return
        }

        this.items = data

        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): CostCenterItem {
        // A position outside the list falls back to the header entry instead of throwing.
        return items.getOrNull(position) ?: CostCenterItem.HeaderItem
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        val itemView = convertView ?: LayoutInflater.from(context).inflate(R.layout.cost_center_list_item, parent, false)

        val item = items.getOrNull(position)

        // Null when the position is out of range, which leaves the row's text empty. A row whose
        // root is not a TextView keeps whatever content it was recycled with.
        val text = item?.name

        if (itemView is TextView) {
            itemView.text = text
        }

        return itemView
    }

    private val CostCenterItem.name: String
        get() = when (this) {
            is CostCenterItem.HeaderItem -> context.getString(R.string.cost_center_none_option)
            is CostCenterItem.Preset -> name
            is CostCenterItem.PlaceholderItem -> context.getString(R.string.cost_center_custom_option)
        }

}
