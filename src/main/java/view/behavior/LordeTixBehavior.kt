package view.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import map.countdown.CountdownFloatingButton
import map.panel.ui.account.MessageHubPanel
import map.settings.MapSettingsFab
import map.ui.LocateMeButton
import map.ui.bottomToolbar.BottomToolbar
import trip.RentalView
import view.ScrollingPanelLayout

/**
 * A custom [CoordinatorLayout.Behavior] for the [CountdownFloatingButton]. It tracks the visibility of
 * the panels it depends on and hides the button while all of them are visible.
 */
class LordeTixBehavior(context: Context, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<CountdownFloatingButton>(context, attrs) {

    /**
     * Never set to true here, so the else branch of invalidateVisibility always shows the button.
     */
    private var skipVisibilityChanges = false

    // Simple visibility map we check before hiding or showing
    private val visiblePanels: HashMap<String, Boolean> = HashMap()

    /**
     * The method called by the coordinator layout to determine whether a dependency applies.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: CountdownFloatingButton, dependency: View): Boolean {
        // Layout preview has no live panels, so no dependencies or listeners are registered there.
        if (child.isInEditMode) {
            return false
        }

        with(dependency) {
            if (this is RentalView) {
                val listener = { isExpanded: Boolean ->
                    visiblePanels[dependency.javaClass.simpleName] = isExpanded
                    invalidateVisibility(child)
                }
                // Registered on every layoutDependsOn call for a RentalView; the key is the
                // button's class name.
                addOnRentalExpansionChanged(CountdownFloatingButton::class.java.simpleName, listener)
            }

            // The message hub panel is never a dependency
            val hasReportMapProblemButton = this !is MessageHubPanel
            // Only these five view types drive the button; everything else is ignored.
            val isDependency = (this is RentalView || this is BottomToolbar || this is ScrollingPanelLayout
                    || this is LocateMeButton || this is MapSettingsFab)

            return hasReportMapProblemButton && isDependency
        }
    }

    /**
     * Be notified by a certain [dependency] that something has changed, and the [child] needs to be
     * invalidated.
     */
    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: CountdownFloatingButton,
        dependency: View,
    ): Boolean {
        with(dependency) {
            if (this is MapSettingsFab || this is LocateMeButton) {
                // Mirrors the vertical offset of the settings and locate buttons so the countdown
                // button moves with them.
                child.translationY = translationY
            } else if (this is ScrollingPanelLayout) {
                // A panel counts as visible while its top edge is above the bottom of the parent.
                visiblePanels[javaClass.simpleName] = top < parent.height
                invalidateVisibility(child)
            } else if (this is RentalView) {
                invalidateVisibility(child)
            }

            // The base behavior returns false, so this always reports the child's position as
            // unchanged.
            return super.onDependentViewChanged(parent, child, dependency)
        }
    }

    private fun invalidateVisibility(child: CountdownFloatingButton) {
        // The button hides only when at least one panel has been recorded and every recorded panel
        // is visible. An empty map always shows it. Panels of the same class share a single entry.
        if (visiblePanels.values.isNotEmpty() && visiblePanels.values.all { it }) {
            child.hide()
        } else if (!skipVisibilityChanges) {
            child.show()
        }
    }
}
