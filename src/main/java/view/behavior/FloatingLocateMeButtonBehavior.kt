/*
 * Positions a floating button above the bottom toolbar and any message hub or hint panel resting
 * on it, and hides the button while a scrolling panel or rental view is open. CoordinatorLayout
 * calls onDependentViewChanged whenever a view accepted by layoutDependsOn moves or resizes.
 * Toolbar and panel changes set the translationY of the button and the panels. Scrolling-panel and
 * rental changes record an open flag per class name in visiblePanels. invalidateVisibility then
 * reads that shared map and hides the button if any flag is true.
 */
package view.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import com.google.android.material.floatingactionbutton.FloatingActionButton
import feature.map.view.R
import map.panel.ui.account.MessageHubPanel
import map.ui.bottomToolbar.BottomToolbar
import onboarding.panel.ReggieHintPanel
import trip.RentalView
import view.ScrollingPanelLayout

class FloatingLocateMeButtonBehavior(context: Context, attrs: AttributeSet?) :
        CoordinatorLayout.Behavior<FloatingActionButton>(context, attrs) {

    private val locateMeButtonPaddingBottom = context.resources.getDimension(R.dimen.locate_me_button_padding_bottom)

    /**
     * When true, invalidateVisibility can still hide the button but will not show it again.
     */
    private var skipVisibilityChanges: Boolean = false

    /**
     * Open state keyed by the dependency's simple class name; views of the same class share one
     * entry, so the latest update wins.
     */
    private val visiblePanels = hashMapOf<String, Boolean>()

    private fun invalidateVisibility(child: FloatingActionButton) {
        if (visiblePanels.values.any { it }) {
            child.hide()
        } else {
            if (!skipVisibilityChanges) child.show()
        }
    }

    /**
     * True whenever the height passed in is positive, which the toolbar branch passes only for a
     * panel whose top is above the toolbar's bottom.
     */
    private fun isPanelHubNotificationShown(hubPanelMessageHeight: Int, dependency: View) =
            hubPanelMessageHeight > 0 || hubPanelMessageHeight > (dependency as BottomToolbar).height

    private fun isPanelReggieHintShown(reggieHintHeight: Int, dependency: View) =
            reggieHintHeight > 0 || reggieHintHeight > (dependency as BottomToolbar).height

    override fun layoutDependsOn(parent: CoordinatorLayout, child: FloatingActionButton, dependency: View): Boolean =
            dependency is RentalView ||
                    dependency is MessageHubPanel ||
                    dependency is ReggieHintPanel ||
                    dependency is BottomToolbar ||
                    dependency is ScrollingPanelLayout

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: FloatingActionButton, dependency: View): Boolean {
        return when {
            dependency is BottomToolbar -> {
                val toolbar = dependency
                val messageHubPanel = parent.children.firstOrNull { view -> view is MessageHubPanel }
                val reggieHintPanel = parent.children.firstOrNull { view -> view is ReggieHintPanel }
                // A panel counts only if its top is above the toolbar's bottom edge; otherwise its
                // height is treated as 0.
                val messageHubPanelHeight = if (messageHubPanel != null && messageHubPanel.top < toolbar.bottom) messageHubPanel.height else 0
                val reggieHintHeight = if (reggieHintPanel != null && reggieHintPanel.top < toolbar.bottom) reggieHintPanel.height else 0

                // The hint panel takes precedence over the message hub; either lifts the button by
                // its height on top of the toolbar's, as the panels sit on the toolbar. With
                // neither, the button floats the toolbar height plus padding above its rest
                // position, e.g. 56 + 16 = 72 px up.
                child.translationY = (
                        when {
                            isPanelReggieHintShown(reggieHintHeight, dependency) -> toolbar.height + reggieHintHeight.toFloat()
                            isPanelHubNotificationShown(messageHubPanelHeight, dependency) -> toolbar.height + messageHubPanelHeight.toFloat()
                            else -> toolbar.height + locateMeButtonPaddingBottom
                        }
                        ) * -1

                // Lifts each panel that is present by the toolbar height so it rests on the
                // toolbar; a zero-height toolbar leaves them untranslated.
                messageHubPanel?.translationY = (if (toolbar.height > 0) toolbar.height.toFloat() else 0f) * -1
                reggieHintPanel?.translationY = (if (toolbar.height > 0) toolbar.height.toFloat() else 0f) * -1

                // True tells CoordinatorLayout that the button's position changed.
                true
            }
            dependency is ReggieHintPanel || dependency is MessageHubPanel -> {
                val toolbarPanel = parent.children.firstOrNull { view -> view is BottomToolbar }
                val toolbarHeight = toolbarPanel?.height ?: 0
                val reggieHintPanel = parent.children.firstOrNull { view -> view is ReggieHintPanel }
                val messageHubPanel = parent.children.firstOrNull { view -> view is MessageHubPanel }


                val reggieHintTop = reggieHintPanel?.top ?: parent.height
                val messageHubTop = messageHubPanel?.top ?: parent.height

                // A missing panel reports the parent height as its top, so it never wins the min
                // over a present panel.
                val topmostPopupMessage = Math.min(reggieHintTop, messageHubTop)
                // The offset is how far the topmost panel reaches up from the parent's bottom. For
                // example, with a parent of 1000, a hint top of 800 and no hub, the offset is 200;
                // with a 56 toolbar, 56 < 200, so the button moves up 256. With no panels the
                // offset is 0, and the button falls back to the toolbar height plus padding.
                val bottomSheetOffset = parent.height - topmostPopupMessage
                child.translationY = (
                        if (toolbarHeight < bottomSheetOffset) {
                            bottomSheetOffset + toolbarHeight
                        } else {
                            toolbarHeight + locateMeButtonPaddingBottom
                        }.toFloat()
                        ) * -1

                // Only the panel that changed is lifted onto the toolbar here; the other is lifted
                // when it or the toolbar changes.
                dependency.translationY = (if (toolbarHeight > 0) toolbarHeight.toFloat() else 0f) * -1

                true
            }
            dependency is ScrollingPanelLayout -> {
                val panelClassName = dependency.javaClass.simpleName
                // A panel whose top is above the parent's bottom edge is treated as open.
                visiblePanels[panelClassName] = dependency.top < parent.height
                invalidateVisibility(child)
                // Returns false because only visibility changed, not position.
                false
            }
            dependency is RentalView -> {
                // Registers an expansion listener keyed by the button's class name; each callback
                // updates this view's flag and re-evaluates visibility.
                dependency.addOnRentalExpansionChanged(child.javaClass.simpleName) {
                    visiblePanels[dependency.javaClass.simpleName] = it
                    invalidateVisibility(child)
                }
                // Re-evaluates right away with the flags already recorded.
                invalidateVisibility(child)
                false
            }
            else -> {
                false
            }
        }
    }
}
