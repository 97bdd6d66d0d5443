/*
 * Stacks the map settings button above the locate-me button and hides it while a scrolling panel
 * or rental view is open. Its position follows the locate-me button's height and translationY. Its
 * visibility comes from visiblePanels, an open flag per class name, through invalidateVisibility,
 * whose result also serves as the return value of onDependentViewChanged.
 */
package view.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import feature.map.view.R
import map.panel.ui.account.MessageHubPanel
import map.ui.LocateMeButton
import map.ui.bottomToolbar.BottomToolbar
import trip.RentalView
import view.ScrollingPanelLayout

class MapSettingsFabBehavior(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<FloatingActionButton>(context, attrs) {
    /**
     * Last visibility applied; it is null until the first evaluation, so that first call always
     * applies show or hide.
     */
    private var desiredButtonVisibility: Boolean? = null
    private val visiblePanels = hashMapOf<String, Boolean>()
    private val mapSettingsFabPaddingBottom = context.resources.getDimension(R.dimen.map_settings_fab_padding_bottom)

    private fun invalidateVisibility(child: FloatingActionButton): Boolean {
        val isVisible = !visiblePanels.values.any { it }
        // Skips repeated show or hide calls and returns false, so CoordinatorLayout sees no
        // change.
        if (isVisible == desiredButtonVisibility) return false
        desiredButtonVisibility = isVisible
        if (isVisible) {
            child.show()
        } else {
            child.hide()
        }
        return true
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: FloatingActionButton, dependency: View): Boolean =
            dependency is MessageHubPanel || dependency is RentalView || dependency is ScrollingPanelLayout
                    || dependency is BottomToolbar || dependency is LocateMeButton

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: FloatingActionButton, dependency: View): Boolean =
            when {
                // The message hub and toolbar are layout dependencies only; their changes move
                // nothing here.
                dependency is MessageHubPanel -> false
                dependency is LocateMeButton -> {
                    // Subtracting the negative translationY of a lifted locate-me button adds its
                    // lift: a height of 56, a translationY of -72 and padding of 16 place this
                    // button 144 up.
                    child.translationY = -1 * (
                            dependency.height
                                    - dependency.translationY
                                    + mapSettingsFabPaddingBottom
                            )
                    true
                }
                dependency is ScrollingPanelLayout -> {
                    val panelClassName = dependency.javaClass.simpleName
                    // Keyed by simple class name; a panel whose top is above the parent's bottom
                    // counts as open.
                    visiblePanels[panelClassName] = dependency.top < parent.height
                    invalidateVisibility(child)
                }
                dependency is RentalView -> {
                    // Listener keyed by this button's class name; callbacks record the rental
                    // view's expansion and re-evaluate visibility.
                    dependency.addOnRentalExpansionChanged(child.javaClass.simpleName) {
                        visiblePanels[dependency.javaClass.simpleName] = it
                        invalidateVisibility(child)
                    }
                    invalidateVisibility(child)
                }
                else -> {
                    false
                }
            }
}
