/*
 * Adapts an ActionModeCallback to the platform's ActionMode.Callback2. Creating, preparing and
 * item clicks are forwarded with their Boolean results, and destruction is forwarded without the
 * mode. The floating toolbar's content rectangle is taken from the callback's insets.
 */
package actionmode

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import geometry.ContentInsets

class ActionModeCallbackWrapper(private val callback: ActionModeCallback) : ActionMode.Callback2() {

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        return callback.onActionItemClicked(mode, item)
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        return callback.onCreateActionMode(mode, menu)
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        callback.onDestroyActionMode()
    }

    override fun onGetContentRect(mode: ActionMode, view: View, outRect: Rect?) {
        val insets: ContentInsets = callback.contentInsets()
        // Each inset edge is truncated to a whole pixel by toInt, and nothing is written when the
        // platform passes a null rect.
        outRect?.set(insets.left.toInt(), insets.top.toInt(), insets.right.toInt(), insets.bottom.toInt())
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        return callback.onPrepareActionMode(mode, menu)
    }
}
