/*
 * Slides a toolbar panel in step with the ScrollingPanelLayout chosen by the dependency attribute,
 * fades its first navigation icon, and switches its elevation and slice styling. When the panel
 * fully reveals the toolbar, a RecyclerView found inside the panel by the lift attribute feeds
 * scroll offsets to the onScroll callback. That callback raises the toolbar and hides the slice
 * once the scroll passes sliceHeight. While the toolbar is offset, the callback and listener are
 * dropped and the toolbar lies flat.
 */
package view.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.animation.SharedInterpolator
import databinding.ToolbarPanelBinding
import feature.views.R
import math.roundToInt
import kotlin.ranges.coerceIn
import view.ScrollingPanelLayout

class ReappearingViewBehavior(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<ViewGroup>(context, attrs) {

    internal val noElevation: Float = context.resources.getDimension(R.dimen.no_elevation)
    internal val raisedElevation: Float = context.resources.getDimension(R.dimen.raised_elevation)
    internal val sliceHeight: Float = context.resources.getDimension(R.dimen.slice_height)

    private var onScroll: ((Int) -> Unit)? = null

    private fun animateNavigationIcon(binding: ToolbarPanelBinding, dependency: ScrollingPanelLayout, topMargin: Int) {
        // A zero root height would divide by zero, so the icon is left unchanged.
        if (binding.root.height == 0) return
        // The fade completes within an eighth of the toolbar height of the panel's resting top.
        // With a height of 160 and the panel 10 px below topMargin, the result is 1 - 0.5 = 0.5;
        // at 20 px or more it is 0.
        val slideOffset = 1 - ((dependency.top - topMargin) * 8f / binding.root.height).coerceIn(0f, 1f)
        binding.navigationIcons.getChildAt(0).alpha = SharedInterpolator.getInterpolation(slideOffset)
    }

    private val recyclerOnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Reads onScroll at scroll time, so clearing it stops updates even if the listener
            // stays attached.
            onScroll?.invoke(recyclerView.computeVerticalScrollOffset())
        }
    }

    private val dependencyId: Int
    private val liftId: Int

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ReappearingViewBehavior)
        // A missing attribute yields an id of -1.
        dependencyId = a.getResourceId(R.styleable.ReappearingViewBehavior_dependency, -1)
        liftId = a.getResourceId(R.styleable.ReappearingViewBehavior_lift, -1)
        a.recycle()
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: ViewGroup, dependency: View): Boolean {
        return dependency.id == dependencyId
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: ViewGroup, dependency: View): Boolean {
        val binding = ToolbarPanelBinding.bind(child)
        if (!(dependency.id == dependencyId && dependency is ScrollingPanelLayout)) return false
        val layoutParams = dependency.layoutParams as CoordinatorLayout.LayoutParams
        val topMargin = layoutParams.topMargin

        // A slideOffset of 1 leaves the toolbar at 0; 0.5 with a 120 px toolbar moves it 60 px up.
        child.translationY = ((dependency.slideOffset - 1) * child.height).roundToInt().toFloat()
        animateNavigationIcon(binding, dependency, topMargin)

        // A null or non-RecyclerView result skips the listener changes below through the safe
        // casts.
        val lift = dependency.findViewById<ViewGroup>(liftId)
        if (child.translationY != 0f) {
            onScroll = null
            (lift as? RecyclerView)?.removeOnScrollListener(recyclerOnScrollListener)
            child.elevation = noElevation
            binding.ninjaSlice.setBackgroundResource(R.drawable.ninja_slice_background)
        } else {
            onScroll = {
                child.elevation = when {
                    // Past sliceHeight the toolbar is raised and the slice hidden; at or below it,
                    // the toolbar is flat and the slice shown.
                    it > sliceHeight -> raisedElevation
                    else -> noElevation
                }
                binding.ninjaSlice.visibility = when {
                    it > sliceHeight -> View.GONE
                    else -> View.VISIBLE
                }
            }
            (lift as? RecyclerView)?.addOnScrollListener(recyclerOnScrollListener)
            binding.ninjaSlice.setBackgroundResource(android.R.color.white)
        }
        // True reports that the child's position or styling was updated.
        return true
    }
}
