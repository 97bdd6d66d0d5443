/*
 * Adapts an optional no-argument callback into an Animator.AnimatorListener that runs it when an
 * animation ends and ignores start, repeat and cancel events.
 */
package com.prironia.map.gardania.ui

import android.animation.Animator

class AnimationEndCallbackListener(private val callback: (() -> Unit)?) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) = callback?.invoke() ?: Unit

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }
}
