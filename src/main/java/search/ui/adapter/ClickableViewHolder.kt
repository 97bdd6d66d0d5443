/*
 * Adds a favorite-tap callback to a search row holder, which the adapter sets on each bind.
 */
package search.ui.adapter

import android.view.View

abstract class ClickableViewHolder(view: View) : SearchResultViewHolder(view) {
    var currentFavoriteClickListener: ((Any) -> Unit)? = null
        private set

    fun setFavoriteClickListener(function: ((Any) -> Unit)?) {
        currentFavoriteClickListener = function
    }
}
