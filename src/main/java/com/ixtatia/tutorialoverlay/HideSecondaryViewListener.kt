/*
 * When its animation ends, hides the given view with INVISIBLE, so the faded-out secondary view
 * stays hidden afterwards.
 */
package com.ixtatia.tutorialoverlay

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class HideSecondaryViewListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.visibility = View.INVISIBLE
    }
}
