/*
 * Moves a view upward as a vehicle, radar or daltemex panel slides, and shows or hides it with
 * rental expansion. layoutDependsOn links only those three panel types. For a rental view it also
 * registers a listener that makes the child visible while expanded and gone otherwise.
 * onDependentViewChanged translates the child by its height times the clamped slideOffset.
 */
package com.prironia.view.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.prironia.map.panel.ui.ScrollingPanelLayout
import com.prironia.map.panel.ui.gasstation.GasStationPanel
import com.prironia.map.panel.ui.daltemex.DaltemexPanel
import com.prironia.map.panel.ui.vehicle.VehiclePanel
import com.prironia.radar.panel.RadarPanel
import com.prironia.trip.RentalView
import kotlin.math.max

class TopScrollingViewBehavior<V : View> : CoordinatorLayout.Behavior<V> {

    constructor() : super()
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        // Registration happens even though this method then returns false for rental views; the
        // listener is keyed by the child's class name.
        if (dependency is RentalView) {
            dependency.addOnRentalExpansionChanged(child.javaClass.simpleName) {
                child.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
        when {
            dependency is VehiclePanel ||
                dependency is RadarPanel ||
                dependency is DaltemexPanel -> return true
            // Gives the same false result as the else branch, kept as an explicit case.
            dependency is GasStationPanel -> return false
            else -> return false
        }
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        if (dependency is ScrollingPanelLayout) {
            val offset = dependency.slideOffset
            // Offsets of -1 or below leave the translation as it is. Example with height 120:
            // offset 0.25 gives -30, and offset -0.5 is clamped to 0, giving 0.
            if (offset > -1) {
                // move the child along with the panel's current slideOffset
                val newTranslation = -child.height * max(offset, 0f)
                // Returns true only when the translation actually changed, so CoordinatorLayout is
                // not told of a change that did not happen.
                if (child.translationY != newTranslation) {
                    child.translationY = newTranslation
                    return true
                }
            }

            return super.onDependentViewChanged(parent, child, dependency)
        } else {
            // Only views with a vehicle, radar or daltemex panel dependency are expected here, so
            // any other dependency type fails loudly.
            throw IllegalStateException("Dependency is not of correct class.")
        }
    }
}
