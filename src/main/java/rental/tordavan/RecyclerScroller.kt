/*
 * Scrolls a RecyclerView to its TordaVanListAdapter's selected row. It acts only when a row is
 * selected, and only when that row lies outside the visible range. A flag picks between two scroll
 * calls, and the caller's update callback receives true once the scroll is posted.
 */
package rental.tordavan

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import commonutils.extension.smoothScrollToPositionWithOffset
import rental.tordavan.ui.view.TordaVanListAdapter

object RecyclerScroller {
    fun scrollToSelected(view: RecyclerView, smoothScroll: Boolean, update: (Boolean) -> Unit) {
        val tordaVanListAdapter = view.adapter as TordaVanListAdapter
        val offerPosition: Int = tordaVanListAdapter.selectedPosition
        if (offerPosition == RecyclerView.NO_POSITION) return

        // post returns a Boolean, so also runs update(true) at once, before the posted scroll
        // executes; the caller's flag flips even on the first call.
        view.post { view.scrollIntoView(offerPosition, smoothScroll) }
            .also { update(true) }
    }

    // Scrolls only when the position lies outside the visible range.
    private fun RecyclerView.scrollIntoView(toPosition: Int, scrolling: Boolean) {
        val llm = layoutManager as LinearLayoutManager
        val first = llm.findFirstVisibleItemPosition()
        val last = llm.findLastVisibleItemPosition()
        // With rows 3..7 visible, position 10 scrolls and 5 does nothing; with nothing laid out
        // both ends are -1, so any position above -1 scrolls.
        if (toPosition > -1 && (first > toPosition || toPosition > last)) {
            if (scrolling) post { scrollTo(toPosition) }
            else post { llm.smoothScrollIntoView(toPosition) }
        }
    }

    private fun RecyclerView.scrollTo(position: Int) {
        this.smoothScrollToPositionWithOffset(position, -1)
    }

    private fun LinearLayoutManager.smoothScrollIntoView(position: Int) {
        scrollToPositionWithOffset(position, 100)
    }
}
