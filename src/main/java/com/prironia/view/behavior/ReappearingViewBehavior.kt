/*
 * Slides a toolbar panel down from above as a linked scrolling panel expands, and adjusts its look
 * as it goes. The dependency id and lift id come from XML attributes. On each change of the
 * dependency, the child's translation is derived from the panel's slideOffset, and the navigation
 * icon fades with the panel's top. Once the toolbar sits fully in place, a shared scroll listener
 * on the lift RecyclerView drives its elevation and slice visibility. When the toolbar moves away,
 * the listener is removed and the flat look is restored.
 */
package com.prironia.view.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import sysalio.velbetia.sdk.animation.Interpolator
import sysalio.velbetia.sdk.databinding.ToolbarPanelBinding
import com.prironia.R
import com.prironia.map.panel.ui.ScrollingPanelLayout
import kotlin.math.roundToInt

class ReappearingViewBehavior(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<ViewGroup>(context, attrs) {

    private val dependencyId: Int
    private val liftId: Int
    private val noElevation = context.resources.getDimension(R.dimen.map_panel_no_elevation)
    private val raisedElevation = context.resources.getDimension(R.dimen.map_panel_raised_elevation)
    private val sliceHeight = context.resources.getDimension(R.dimen.scrolling_panel_slice_height)

    /**
     * Set only while the toolbar is fully in place; the scroll listener reads it at scroll time
     * and does nothing while it is null.
     */
    private var onScroll: Function1<Int, Unit>? = null

    private val recyclerOnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Passes the total vertical scroll offset rather than dy, so elevation reflects the
            // absolute list position.
            onScroll?.invoke(recyclerView.computeVerticalScrollOffset())
        }
    }

    init {
        // Both ids fall back to View.NO_ID when the attribute is absent.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ReappearingViewBehavior)
        dependencyId = typedArray.getResourceId(R.styleable.ReappearingViewBehavior_dependent_id, View.NO_ID)
        liftId = typedArray.getResourceId(R.styleable.ReappearingViewBehavior_lift_id, View.NO_ID)
        typedArray.recycle()
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: ViewGroup, dependency: View): Boolean = dependency.id == dependencyId

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: ViewGroup, dependency: View): Boolean {
        val binding = ToolbarPanelBinding.bind(child)
        if (dependency.id != dependencyId || dependency !is ScrollingPanelLayout) return false
        val topMargin = (dependency.layoutParams as CoordinatorLayout.LayoutParams).topMargin
        val slide = dependency.slideOffset
        // Example with child height 200: slideOffset 1 gives 0 (fully in place), 0.5 gives -100, 0
        // gives -200 (fully above). Rounding to whole pixels lets the exact zero check below
        // match.
        child.translationY = ((slide - 1) * child.height).roundToInt().toFloat()
        animateNavigationIcon(binding, dependency, topMargin)

        val liftView = dependency.findViewById<ViewGroup>(liftId)
        if (child.translationY == 0f) {
            // Example with sliceHeight 24 px: scroll offset 30 raises the elevation and hides the
            // slice, while 10 keeps it flat and visible.
            onScroll = { scrollY: Int ->
                child.elevation = if (scrollY > sliceHeight) raisedElevation else noElevation
                binding.ninjaSlice.visibility = if (scrollY > sliceHeight) View.GONE else View.VISIBLE
            }
            if (liftView is RecyclerView) {
                // Registered each time this branch runs while the toolbar sits at 0.
                liftView.addOnScrollListener(recyclerOnScrollListener)
            }
            binding.ninjaSlice.setBackgroundResource(android.R.color.white)
        } else {
            // Clearing the callback and removing the listener stops later scrolls from overriding
            // the flat elevation set below.
            onScroll = null
            if (liftView is RecyclerView) {
                liftView.removeOnScrollListener(recyclerOnScrollListener)
            }
            child.elevation = noElevation
            binding.ninjaSlice.setBackgroundResource(R.drawable.map_navigation_circular_button)
        }

        return true
    }

    private fun animateNavigationIcon(binding: ToolbarPanelBinding, panel: ScrollingPanelLayout, topMargin: Int) {
        with(binding) {
            // Guards the division below before the toolbar has been laid out.
            if (root.height == 0) {
                return
            }
            // The factor 8 makes progress reach 1 after one eighth of the toolbar height of panel
            // travel; e.g. root height 160 and panel 10 px below its margin gives 10 * 8 / 160 =
            // 0.5.
            val collapseProgress = ((panel.top - topMargin) * 8f / root.height).coerceIn(0f, 1f)
            val floatingIconProgress = 1 - collapseProgress
            // Only the container's first child is faded, and it is fully shown when the panel top
            // is at its margin.
            navigationButtonContainer.getChildAt(0).alpha = Interpolator.FADE.getInterpolation(floatingIconProgress)
        }
    }
}
