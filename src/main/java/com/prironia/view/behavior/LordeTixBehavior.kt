/*
 * Keeps a countdown floating button out of the way of panels in a CoordinatorLayout and moves it
 * in step with the map settings button. layoutDependsOn links the button to rental views, bottom
 * toolbars, scrolling panels and the map settings button, but not message hub panels, and also
 * subscribes to rental expansion changes. Scrolling-panel positions and rental expansion callbacks
 * write an open flag per panel class name into one shared map. invalidateVisibility then hides the
 * button while any flag is true and shows it otherwise.
 */
package com.prironia.view.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.prironia.map.countdown.CountdownFloatingButton
import com.prironia.map.panel.ui.ScrollingPanelLayout
import com.prironia.map.panel.ui.account.MessageHubPanel
import com.prironia.map.ui.MapSettingsFab
import com.prironia.map.ui.bottomToolbar.BottomToolbar
import com.prironia.trip.RentalView

/**
 * Hides the countdown button while any tracked panel is visible:
 * - a scrolling panel, like the vehicle panel
 * - the rental view, depending on its reported expansion state
 *
 * and makes the [CountdownFloatingButton] position changes along [MapSettingsFab].
 */
class LordeTixBehavior(context: Context, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<CountdownFloatingButton>(context, attrs) {

    /**
     * When true, the button is not shown again once every panel closes, but it is still hidden
     * while a panel is open.
     */
    private var skipVisibilityChanges: Boolean = false

    /**
     * Keyed by the dependency's simple class name, so two panels of the same class share one entry
     * and the latest update wins.
     */
    private val visiblePanels = HashMap<String, Boolean>()

    override fun layoutDependsOn(parent: CoordinatorLayout, child: CountdownFloatingButton, dependency: View): Boolean {
        if (child.isInEditMode) {
            return false
        }

        // The listener is registered under the button's class name each time this method runs for
        // a rental view.
        if (dependency is RentalView) {
            dependency.addOnRentalExpansionChanged(CountdownFloatingButton::class.java.simpleName) {
                visiblePanels[dependency.javaClass.simpleName] = it
                invalidateVisibility(child)
            }
        }
        // The message hub check comes first, so such a panel is excluded even if it is also an
        // instance of one of the listed types.
        return dependency !is MessageHubPanel &&
            (dependency is RentalView ||
                dependency is BottomToolbar ||
                dependency is ScrollingPanelLayout ||
                dependency is MapSettingsFab)
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: CountdownFloatingButton, dependency: View): Boolean {

        when {
            // Copying the settings button's offset keeps both buttons moving vertically by the
            // same amount.
            dependency is MapSettingsFab -> child.translationY = dependency.translationY
            dependency is ScrollingPanelLayout -> {
                // A panel counts as open once its top is above the parent's bottom, e.g. top 1800
                // in a 1920-tall parent is open, top 1920 is not.
                visiblePanels[dependency.javaClass.simpleName] = dependency.top < parent.height
                invalidateVisibility(child)
            }
            // The rental flag comes from the expansion listener, so this only re-evaluates with
            // the stored state.
            dependency is RentalView -> invalidateVisibility(child)
        }

        return super.onDependentViewChanged(parent, child, dependency)
    }

    private fun invalidateVisibility(button: CountdownFloatingButton) {

        // Hiding wins over skipVisibilityChanges, which only blocks showing.
        if (visiblePanels.values.any { it }) {
            button.hide()
            return
        }

        if (skipVisibilityChanges) {
            return
        }

        button.show()
    }
}
