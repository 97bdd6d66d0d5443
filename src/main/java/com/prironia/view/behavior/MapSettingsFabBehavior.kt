/*
 * Shows or hides the map settings floating action button as panels open, and lifts it above the
 * locate-me button. Scrolling-panel positions and rental expansion callbacks fill a map of open
 * flags keyed by panel class name. invalidateVisibility shows the button only while no flag is
 * true. It caches the last applied state, so repeated updates skip show and hide. It returns
 * whether anything changed, which is what CoordinatorLayout expects from onDependentViewChanged.
 */
package com.prironia.view.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.prironia.R
import com.prironia.map.panel.ui.ScrollingPanelLayout
import com.prironia.map.panel.ui.account.MessageHubPanel
import com.prironia.map.ui.LocateMeButton
import com.prironia.map.ui.bottomToolbar.BottomToolbar
import com.prironia.trip.RentalView
import com.google.android.material.floatingactionbutton.FloatingActionButton

class MapSettingsFabBehavior(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<FloatingActionButton>(context, attrs) {

    private val visiblePanels = HashMap<String, Boolean>()
    /**
     * Gap kept between the top of the locate-me button and this button.
     */
    private val mapSettingsFabPaddingBottom = context.resources.getDimension(R.dimen.map_settings_fab_padding_bottom_medium)

    /**
     * Null until the first evaluation, so the first call always applies either show or hide.
     */
    private var desiredButtonVisibility: Boolean? = null

    /**
     * Message hub panels are linked here, but onDependentViewChanged ignores them and returns
     * false.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: FloatingActionButton, dependency: View): Boolean =
        dependency is MessageHubPanel ||
            dependency is RentalView ||
            dependency is ScrollingPanelLayout ||
            dependency is BottomToolbar ||
            dependency is LocateMeButton


    override fun onDependentViewChanged(parent: CoordinatorLayout, child: FloatingActionButton, dependency: View): Boolean {
        when {
            dependency is MessageHubPanel -> return false

            dependency is LocateMeButton -> {
                // Example: locate-me height 150, translationY -40, padding 16 gives -(150 + 40 +
                // 16) = -206, placing this button above it and following it as it moves up.
                child.translationY = (-1 * (dependency.height - dependency.translationY + mapSettingsFabPaddingBottom))
                return true
            }

            dependency is ScrollingPanelLayout -> {
                // A panel is open once its top is above the parent's bottom edge.
                visiblePanels[dependency.javaClass.simpleName] = dependency.top < parent.height
                return invalidateVisibility(child)
            }

            dependency is RentalView -> {
                // The expansion listener is registered under this button's class name on every
                // change of the rental view.
                dependency.addOnRentalExpansionChanged(child.javaClass.simpleName) {
                    visiblePanels[dependency.javaClass.simpleName] = it
                    invalidateVisibility(child)
                }
                return invalidateVisibility(child)
            }

            else -> return false
        }
    }

    private fun invalidateVisibility(child: FloatingActionButton): Boolean {
        // True when no panel flag is set, which is the case that shows the button below.
        val isHideNeeded = !(visiblePanels.values.any { it })
        // Matching the cached state means nothing to do, and false tells CoordinatorLayout the
        // child did not change.
        if (isHideNeeded == desiredButtonVisibility) {
            return false
        }

        desiredButtonVisibility = isHideNeeded

        if (isHideNeeded) {
            child.show()
        } else {
            child.hide()
        }
        return true
    }
}
