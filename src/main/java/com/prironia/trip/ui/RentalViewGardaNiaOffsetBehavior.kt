/*
 * A CoordinatorLayout behavior that lifts the rental card above a MapGardaNia sibling while that
 * sibling is visible. CoordinatorLayout calls onDependentViewChanged whenever the dependency
 * changes, and the behavior passes the computed translation to RentalView.
 */
package com.prironia.trip.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.prironia.map.problemmessage.ui.MapGardaNia
import com.prironia.trip.RentalView

class RentalViewGardaNiaOffsetBehavior(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<RentalView>(context, attrs) {

    /**
     * Only a MapGardaNia sibling triggers onDependentViewChanged for the rental view.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: RentalView, dependency: View): Boolean {
        return dependency is MapGardaNia
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: RentalView, dependency: View): Boolean {
        val isDependencyVisible = dependency.visibility == View.VISIBLE

        val dependencyToStickyMapCardMargin = parent.context.resources.getDimensionPixelOffset(2131165802)

        // The boolean from setRentalCardVerticalTranslation is returned to CoordinatorLayout,
        // which reads true as a change in the child's position. For example, a 300 px tall
        // dependency with a 40 px margin gives a translation of 260, and a hidden dependency
        // resets it to 0.
        return if (isDependencyVisible) {
            val dependencyDistanceFromBottom = dependency.height.toFloat() - dependencyToStickyMapCardMargin
            child.setRentalCardVerticalTranslation(dependencyDistanceFromBottom)
        } else {
            child.setRentalCardVerticalTranslation(0f)
        }
    }
}
