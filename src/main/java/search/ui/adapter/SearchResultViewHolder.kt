/*
 * Base class for search rows: subclasses render an untyped item, and setOnClickAction handles taps
 * on the whole row.
 */
package search.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class SearchResultViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: Any)

    fun setOnClickAction(action: () -> Unit) {
        itemView.setOnClickListener { action() }
    }
}
