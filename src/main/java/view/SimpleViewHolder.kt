package view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * View holder that accepts a view in the constructor.
 */
open class SimpleViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Read from the view on each access rather than cached.
     */
    val context: Context
        get() = view.context
}
