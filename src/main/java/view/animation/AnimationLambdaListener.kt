package view.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewPropertyAnimator

/**
 * Sets the animator's listener to one that runs the given lambdas when the animation starts and
 * ends.
 */
fun ViewPropertyAnimator.addAnimationLambdaListener(
    onStart: () -> Unit = {},
    onEnd: () -> Unit = {},
): ViewPropertyAnimator = setListener(object : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) = onStart()

    override fun onAnimationEnd(animation: Animator) = onEnd()
})
