/*
 * Runs an optional callback when an Animator ends, which Animator also reports after a cancel; the
 * start, repeat and cancel notifications themselves do nothing.
 */
package com.prironia.view

import android.animation.Animator

internal class AnimationEndCallbackListener(
    private val doAfter: (() -> Unit)?,
) :
    Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        doAfter?.invoke()
    }

    override fun onAnimationCancel(animation: Animator) { /* no-op */
    }

    override fun onAnimationRepeat(animation: Animator) { /* no-op */
    }

    override fun onAnimationStart(animation: Animator) { /* no-op */
    }
}
