/*
 * Slides the view it is attached to out of sight while a PeldeDexMessageView shows a message, and
 * back into place once the message is hidden. CoordinatorLayout calls onDependentViewChanged
 * whenever that dependency changes, and the behavior animates only when the hidden state differs
 * from the last one it saw.
 */
package trip.actions.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import trip.ui.peldeDexMessages.PeldeDexMessageView

class NavigationActionBehavior<V: View>
(@Suppress("UNUSED_PARAMETER") context: Context, @Suppress("UNUSED_PARAMETER") attrs: AttributeSet?)
    : CoordinatorLayout.Behavior<V>() {

    /**
     * Null until the first callback, so the first change always animates.
     */
    private var lastMessageHidden: Boolean? = null

    private fun slideOutDown(view: View) {
        // The margin is added so the view clears it too: height 120 and margin 16 give
        // translationY 136.
        val extraDistance = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        view.animate()
                .translationY((view.height + extraDistance).toFloat())
                .start()
    }

    private fun slideIntoPlace(view: View) {
        view.animate()
                .translationY(0f)
                .start()
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        // Only changes to a PeldeDexMessageView trigger this behavior.
        return dependency is PeldeDexMessageView
    }

    override fun onDependentViewChanged(
            parent: CoordinatorLayout,
            child: V,
            dependency: View
    ): Boolean {
        (dependency as PeldeDexMessageView).also {
            (!it.messagePresented).let { messageHidden ->
                if (lastMessageHidden != messageHidden) {
                    lastMessageHidden = messageHidden
                    if (messageHidden) {
                        slideIntoPlace(child)
                    } else {
                        slideOutDown(child)
                    }
                } else {
                    // The state is unchanged, so the child has not moved.
                    return false
                }
            }
        }
        return true
    }
}
