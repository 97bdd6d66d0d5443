package com.prironia.trip.actions.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.prironia.trip.currentrentalmessage.ui.PeldeDexMessageView

class NavigationActionBehavior<V: View>(context: Context, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<V>() {

    /**
     * Null until the first callback, so the first reported visibility always triggers an
     * animation.
     */
    private var lastHidden: Boolean? = null

    private fun slideOut(view: View) {
        // The margin is added so the view slides fully below the edge; without MarginLayoutParams
        // it counts as zero.
        val bottomMargin = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        view.animate()
                .translationY((view.height + bottomMargin).toFloat())
                .start()
    }

    private fun slideIn(view: View) {
        view.animate().translationY(0f).start()
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        // Only the message view drives this behavior; changes in any other sibling are ignored.
        return dependency is PeldeDexMessageView
    }

    // This might be called repeatedly, so we need to check if the state really changed before animating.
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        // We just want to track the message visibility here, not the actual view alignment
        val hidden = !(dependency as PeldeDexMessageView).messagePresented

        // Animating only on a change keeps repeated callbacks from restarting the same animation.
        if (lastHidden != hidden) {
            lastHidden = hidden
            if (hidden) {
                slideIn(child)
            } else {
                slideOut(child)
            }
            // True tells CoordinatorLayout the child's position changed.
            return true
        }
        return false
    }
}
