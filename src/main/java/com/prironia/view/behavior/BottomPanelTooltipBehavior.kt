/*
 * Fades a tooltip in and out with the slide offset of the scrolling panel that has the same tag,
 * and makes it clickable only at full opacity. A hidden tooltip is left untouched.
 */
package com.prironia.view.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.prironia.map.panel.ui.ScrollingPanelLayout

/**
 * A custom CoordinatorLayout.Behavior that controls the alpha of a tooltip, according
 * to the ScrollingPanelLayout that carries the same tag as the tooltip.
 */
class BottomPanelTooltipBehavior<V : View>(context: Context, attributeSet: AttributeSet?) : CoordinatorLayout.Behavior<V>() {

    private companion object {
        private const val SLIDE_NEGATIVE_OFFSET_ALPHA_ZERO_THRESHOLD_START = -0.25f
        private const val SLIDE_NEGATIVE_OFFSET_ALPHA_ZERO_THRESHOLD_END = -0.5f
        private const val SLIDE_POSITIVE_OFFSET_ALPHA_ZERO_THRESHOLD = 0.25f
    }

    /**
     * Negative offsets fade between -0.5 (alpha 0) and -0.25 (alpha 1), so -0.375 gives 0.5.
     * Positive offsets fade from 0 (alpha 1) to 0.25 (alpha 0), so 0.125 gives 0.5. Results are
     * clamped to 0..1.
     */
    private fun slideOffsetToAlpha(slideOffset: Float) = if (slideOffset < 0) {
        (slideOffset - SLIDE_NEGATIVE_OFFSET_ALPHA_ZERO_THRESHOLD_END) /
                (SLIDE_NEGATIVE_OFFSET_ALPHA_ZERO_THRESHOLD_START - SLIDE_NEGATIVE_OFFSET_ALPHA_ZERO_THRESHOLD_END)
    } else {
        (1 - slideOffset / SLIDE_POSITIVE_OFFSET_ALPHA_ZERO_THRESHOLD)
    }.coerceIn(0f, 1f)

    /**
     * Tags are compared with equals, so a tooltip and a panel that both have a null tag also
     * match.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View) =
            dependency is ScrollingPanelLayout && child.tag == dependency.tag

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        if (child.visibility != View.VISIBLE) {
            return false
        }

        // The cast holds because layoutDependsOn admits only ScrollingPanelLayout dependencies.
        val alpha = slideOffsetToAlpha((dependency as ScrollingPanelLayout).slideOffset)

        // The change is captured before the assignment so the return value reports whether the
        // alpha moved.
        val dirty = child.alpha != alpha
        child.alpha = alpha
        child.isClickable = alpha == 1f

        return dirty
    }
}
