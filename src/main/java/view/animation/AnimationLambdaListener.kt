package view.animation

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.view.ViewPropertyAnimator

/**
 * Helper [AnimatorListener] holding two lambdas, invoked during [onAnimationStart] and
 * [onAnimationEnd] methods respectively.
 *
 * @property onAnimationStart a function that will be invoked upon animation start
 * @property onAnimationEnd a function that will be invoked upon animation end
 */
private class AnimationLambdaListener(
        private val onAnimationStart: () -> Unit = {},
        private val onAnimationEnd: () -> Unit = {}
) : AnimatorListener {
    // Repeats are ignored, so a repeating animation still calls the start and end lambdas only
    // once each.
    override fun onAnimationRepeat(animation: Animator) {
    }

    // Android also calls onAnimationEnd after a cancel, so the end lambda runs on cancel as well.
    override fun onAnimationEnd(animation: Animator) {
        onAnimationEnd.invoke()
    }

    // Cancel is left empty because onAnimationEnd already follows it and runs the end lambda.
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        onAnimationStart.invoke()
    }
}

/**
 * Extension function that adds an [AnimationLambdaListener] to the supplied [ViewPropertyAnimator]
 *
 * @param onStart a function that will be invoked upon animation start, defaults to an empty function
 * @param onEnd a function that will be invoked upon animation end, defaults to an empty function
 */
fun ViewPropertyAnimator.addAnimationLambdaListener(onStart: () -> Unit = {}, onEnd: () -> Unit = {}): ViewPropertyAnimator =
        setListener(AnimationLambdaListener(
                onAnimationStart = onStart,
                onAnimationEnd = onEnd
        ))

/**
 * Extension function that adds an [AnimationLambdaListener] to the supplied [ViewPropertyAnimator] which will
 * invoke the lambda supplied upon animation end
 *
 * @receiver [ViewPropertyAnimator] to which the derived [AnimatorListener] will serve as a listener
 * @param action a function that will be invoked upon animation end
 */
fun ViewPropertyAnimator.doOnAnimationEnd(action: () -> Unit) = addAnimationLambdaListener(onEnd = action)
