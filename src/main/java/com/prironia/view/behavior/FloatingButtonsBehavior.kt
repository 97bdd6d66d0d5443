/*
 * Lifts the floating buttons as a scrolling panel slides from 0 to 0.5 and drops them back once
 * the panel is fully minimized or cannot expand. The zoom-out button also gets a rental-view
 * listener that hides it while the rental view is expanded. That listener is registered from
 * layoutDependsOn, so it is attached during dependency checks rather than during view changes.
 */
package com.prironia.view.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.prironia.R
import com.prironia.map.panel.ui.ScrollingPanelLayout
import com.prironia.trip.RentalView
import com.prironia.view.NotBehindStatusBarFrameLayout

class FloatingButtonsBehavior(context: Context, attrs: AttributeSet? = null)
    : CoordinatorLayout.Behavior<NotBehindStatusBarFrameLayout>(context, attrs) {

    companion object {
        /**
         * Slide offset at which the lift stops growing.
         */
        private const val SLIDING_ENTRY = 0.5f
    }

    /**
     * The maximum lift is offset × 3 × 0.5, which equals 1.5 × offset.
     */
    private val offset = context.resources.getDimensionPixelSize(R.dimen.floatingActionButton_viewPager_gap)

    override fun layoutDependsOn(parent: CoordinatorLayout, child: NotBehindStatusBarFrameLayout, dependency: View): Boolean {
        // In the layout preview the behavior declares no dependencies.
        if (child.isInEditMode) return false

        if (child.id == R.id.floatingActionButton_zoomOut && dependency is RentalView) {
            // Hide the zoom out button when the rental view is expanded
            dependency.addOnRentalExpansionChanged(child.javaClass.simpleName) { expanded -> child.visibility = if (expanded) View.GONE else View.VISIBLE }
        }

        return dependency is ScrollingPanelLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: NotBehindStatusBarFrameLayout, dependency: View): Boolean {
        if (dependency is ScrollingPanelLayout) {
            val translation =
                    // If view pager is not visible (if already minimized)
                    if (dependency.slideOffset <= -1f || !dependency.canExpand()) 0f
                    // Translate buttons to higher position on the screen
                    else offset * -3f * (dependency.slideOffset.coerceIn(0f, SLIDING_ENTRY))

            // Returns true only when the translation changed, so unchanged slides do not report a
            // move.
            if (child.translationY != translation) {
                child.translationY = translation
                return true
            }
            return false
        }

        return super.onDependentViewChanged(parent, child, dependency)
    }
}
