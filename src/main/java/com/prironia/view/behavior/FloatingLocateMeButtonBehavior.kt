/*
 * Keeps the locate-me button stacked above the bottom toolbar and the message hub panel, and lifts
 * the hub itself above the toolbar. Changes of the toolbar or hub reposition the button directly.
 * Scrolling panels and the rental view update a shared visibility map instead, and the button
 * hides while any entry in that map is true. The button is shown again only when every entry is
 * false and skipVisibilityChanges is false.
 */
package com.prironia.view.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import com.prironia.R
import com.prironia.map.panel.ui.ScrollingPanelLayout
import com.prironia.map.panel.ui.account.MessageHubPanel
import com.prironia.map.ui.bottomToolbar.BottomToolbar
import com.prironia.trip.RentalView
import com.google.android.material.floatingactionbutton.FloatingActionButton

class FloatingLocateMeButtonBehavior(context: Context, attrs: AttributeSet?)
    : CoordinatorLayout.Behavior<FloatingActionButton>(context, attrs) {

    /**
     * Gap kept above the toolbar when the hub does not stack the button higher.
     */
    private val locateMeButtonPaddingBottom: Float
    private var skipVisibilityChanges = false
    /**
     * Keyed by the dependency's class simple name. True means that panel is on screen or the
     * rental view is expanded.
     */
    private val visiblePanels = HashMap<String, Boolean>()


    init {
        locateMeButtonPaddingBottom = context.resources.getDimension(R.dimen.floatingLocateMeButton_paddingBottom)
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: FloatingActionButton, dependency: View) =
            dependency is RentalView || dependency is MessageHubPanel || dependency is BottomToolbar || dependency is ScrollingPanelLayout

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: FloatingActionButton, dependency: View)
            : Boolean {

        if (dependency is BottomToolbar) {
            val messageHubPanel = parent.children.firstOrNull { it is MessageHubPanel }
            // The hub's height only counts when its top lies above the toolbar's bottom edge.
            val messageHubHeight = if (messageHubPanel != null && messageHubPanel.top < dependency.bottom)
                messageHubPanel.height else 0
            val navigationHeight = dependency.height
            // Toolbar 56 with no hub gives 56 + padding. Toolbar 0 with hub 0 gives just the
            // padding. Toolbar 56 with hub 80 gives 136. Equal nonzero heights (56 and 56) take
            // the else branch and give 112.
            val locateMePositionY = if (navigationHeight > messageHubHeight || (navigationHeight == 0 && messageHubHeight == 0)) {
                navigationHeight + locateMeButtonPaddingBottom
            } else {
                navigationHeight + messageHubHeight.toFloat()
            }
            // A negative translationY moves the button upward.
            child.translationY = -1 * locateMePositionY
            // Without a hub only the button moves.
            messageHubPanel ?: return true
            // The hub sits directly above the toolbar, and a zero-height toolbar leaves it at 0.
            messageHubPanel.translationY = -1 *
                    (navigationHeight.toFloat()
                            .takeIf { it > 0f }
                            ?: 0f)
            return true
        }

        if (dependency is MessageHubPanel) {
            val navigationPanel = parent.children.firstOrNull { it is BottomToolbar }
            val navigationHeight = navigationPanel?.height ?: 0
            // Measured as the visible distance from the hub's top to the parent's bottom, not as
            // the hub's own height.
            val messageHubHeight = parent.height - dependency.top

            // Unlike the toolbar branch, equal heights use the padding here: 56 and 56 give 56 +
            // padding.
            val locateMePositionY = if (navigationHeight < messageHubHeight) {
                navigationHeight + messageHubHeight.toFloat()
            } else {
                navigationHeight + locateMeButtonPaddingBottom
            }

            child.translationY = -1 * locateMePositionY
            dependency.translationY = -1 *
                    (navigationHeight.toFloat()
                            .takeIf { it > 0f }
                            ?: 0f)
            return true
        }

        if (dependency is ScrollingPanelLayout) {
            // A panel counts as visible while its top is above the parent's bottom edge.
            visiblePanels.put(dependency.javaClass.simpleName, dependency.top < parent.height)
            invalidateVisibility(child)
        } else if (dependency is RentalView) {
            // The listener stores the rental view's expansion state and re-evaluates the button on
            // each change. The call after it applies the current map right away.
            dependency.addOnRentalExpansionChanged(child.javaClass.simpleName) {
                visiblePanels.put(dependency.javaClass.simpleName, it)
                invalidateVisibility(child)
            }
            invalidateVisibility(child)
        }

        // The visibility paths do not move the button, so they report no position change.
        return false
    }

    private fun invalidateVisibility(button: FloatingActionButton) {
        // Any visible panel hides the button; showing it additionally requires
        // skipVisibilityChanges to be false.
        if (visiblePanels.values.any { it == true }) {
            button.hide()
        } else if (!skipVisibilityChanges) {
            button.show()
        }
    }
}
