/*
 * Pushes the bar down by the largest slide-based translation among the tracked panels and hides it
 * while a rental view is expanded. Each change of a panel stores that panel's translation in a
 * shared map, and the bar follows the largest value in that map. The bar keeps its raised
 * elevation until it has moved a full peek height.
 */
package com.prironia.view.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.prironia.R
import com.prironia.map.panel.ui.ScrollingPanelLayout
import com.prironia.map.panel.ui.daltemex.DaltemexPanel
import com.prironia.map.panel.ui.vehicle.VehiclePanel
import com.prironia.radar.panel.RadarPanel
import com.prironia.trip.RentalView

/**
 * Moves the bottom bar down as the furthest slid tracked panel slides up, and drops its elevation once it
 * is fully pushed off.
 */
class BottomBarBehavior(val context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<View>(context, attrs) {

    /**
     * Keyed by the panel's class simple name, so each panel class has one entry that is
     * overwritten on every change.
     */
    private val perPanelTranslationY: HashMap<String, Float> = HashMap()
    private val slideHeight: Int
    private val raisedElevation: Float
    private val nonElevation: Float

    init {
        // A fully slid panel (slideOffset 1) moves the bar by exactly this many pixels.
        slideHeight = context.resources.getDimensionPixelSize(R.dimen.floatingPanelPeekHeight)
        raisedElevation = context.resources.getDimension(R.dimen.bottomPanel_elevationRaised)
        nonElevation = context.resources.getDimension(R.dimen.noElevation)
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View) =
            dependency is VehiclePanel ||
                    dependency is DaltemexPanel ||
                    dependency is RentalView || dependency is RadarPanel

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if (dependency is RentalView) {
            // The listener hides the bar while the rental view reports expanded and shows it again
            // otherwise.
            dependency.addOnRentalExpansionChanged(child.javaClass.simpleName) { child.visibility = if (it) View.GONE else View.VISIBLE }
        }
        if (dependency is ScrollingPanelLayout) {
            // The panel only pushes the bar once its top has risen above its peek position. For
            // example, with slideHeight 200 and slideOffset 0.5 the translation is 100, while a
            // panel at or below its peek contributes 0.
            val translation = if (dependency.top < parent.height - dependency.peekHeight) {
                (slideHeight * dependency.slideOffset)
            } else {
                0f
            }
            perPanelTranslationY.put(dependency.javaClass.simpleName, translation)
        }
        // Follows the panel slid up furthest, independent of HashMap iteration order.
        val translationY = perPanelTranslationY.values.maxOrNull() ?: 0f
        // toInt truncates, so a translation of 199.9 against a slideHeight of 200 still counts as
        // raised.
        child.elevation = if (translationY.toInt() < slideHeight) {
            raisedElevation
        } else {
            nonElevation
        }

        // Returning true only on an actual change tells CoordinatorLayout that the bar moved.
        // Elevation is updated even when this returns false.
        if (child.translationY != translationY) {
            child.translationY = translationY
            return true
        }

        return false
    }
}
