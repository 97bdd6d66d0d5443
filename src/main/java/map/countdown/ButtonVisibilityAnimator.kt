/*
 * Animates a view in and out by fading and scaling it together, using timings read from two
 * motion-spec resources. show and hide first compare the view's visibility with animationState to
 * decide whether anything needs doing. They then cancel any running set and either start a new
 * AnimatorSet or, when the view cannot animate yet, jump straight to the final state. The listener
 * on each set writes animationState and currentAnimator back into this object on start and end, so
 * those two fields follow the set now running. Cancelling before starting matters: the cancelled
 * set's end callback resets the state before the new set's start callback claims it.
 */
package map.countdown

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.View
import com.google.android.material.animation.MotionSpec
import feature.map.countdown.R

internal class ButtonVisibilityAnimator(
    private val view: View,
) {

    /**
     * Holds one of STATE_NONE, STATE_HIDING or STATE_SHOWING; only the listeners below write it,
     * never show or hide themselves.
     */
    private var animationState = 0
    /**
     * The set now playing, kept so the next show or hide can cancel it first.
     */
    private var currentAnimator: Animator? = null

    private val showSpec: MotionSpec =
        MotionSpec.createFromResource(view.context, R.animator.countdown_show_motion_spec) as MotionSpec
    private val hideSpec: MotionSpec =
        MotionSpec.createFromResource(view.context, R.animator.countdown_hide_motion_spec) as MotionSpec

    private class HideAnimatorListener(
        private val view: View,
        private val animator: ButtonVisibilityAnimator,
    ) : AnimatorListenerAdapter() {

        /**
         * Android calls onAnimationEnd after onAnimationCancel too; this flag lets the end
         * callback leave the view visible when a show interrupts the hide.
         */
        private var cancelled = false

        override fun onAnimationStart(animation: Animator) {
            view.visibility = View.VISIBLE
            animator.animationState = STATE_HIDING
            animator.currentAnimator = animation
            cancelled = false
        }

        override fun onAnimationCancel(animation: Animator) {
            cancelled = true
        }

        override fun onAnimationEnd(animation: Animator) {
            animator.animationState = STATE_NONE
            animator.currentAnimator = null
            if (!cancelled) {
                view.visibility = View.GONE
            }
        }
    }

    private class ShowAnimatorListener(
        private val view: View,
        private val animator: ButtonVisibilityAnimator,
    ) : AnimatorListenerAdapter() {

        override fun onAnimationStart(animation: Animator) {
            view.visibility = View.VISIBLE
            animator.animationState = STATE_SHOWING
            animator.currentAnimator = animation
        }

        override fun onAnimationEnd(animation: Animator) {
            animator.animationState = STATE_NONE
            animator.currentAnimator = null
        }
    }

    fun hide() {
        hideView(view)
    }

    fun show() {
        showView(view)
    }

    @SuppressLint("Recycle")
    private fun createAnimatorSet(
        target: View,
        spec: MotionSpec,
        opacity: Float,
        scale: Float,
    ): AnimatorSet {
        val animatorList: MutableCollection<Animator> = ArrayList<Animator>()

        // With a single value, ofFloat animates from the property's current value, so a hide that
        // interrupts a half-finished show continues from where it stopped.
        val opacityAnimator = ObjectAnimator.ofFloat(
            target,
            View.ALPHA,
            opacity,
        )
        // Applies the spec's timing named "opacity" (delay, duration, interpolator) to this
        // animator; both scale axes below share the "scale" timing.
        spec.getTiming("opacity").apply(opacityAnimator)
        animatorList.add(opacityAnimator)

        val scaleXAnimator =
            ObjectAnimator.ofFloat(target, View.SCALE_X, scale)
        spec.getTiming("scale").apply(scaleXAnimator)
        animatorList.add(scaleXAnimator)

        val scaleYAnimator =
            ObjectAnimator.ofFloat(target, View.SCALE_Y, scale)
        spec.getTiming("scale").apply(scaleYAnimator)
        animatorList.add(scaleYAnimator)

        val animatorSet = AnimatorSet()
        // All three run in parallel, so the set ends when the longest timing finishes.
        animatorSet.playTogether(animatorList)
        return animatorSet
    }

    private fun hideView(target: View) {
        if (shouldSkipHide(target)) return

        currentAnimator?.cancel()

        // isLaidOut is false before the first layout pass, so a hide requested that early just
        // sets GONE with no animation.
        if (canAnimate(target)) {
            val set = createAnimatorSet(target, hideSpec, 0.0f, 0.0f)
            set.addListener(HideAnimatorListener(target, this))
            set.start()
        } else {
            target.visibility = View.GONE
        }
    }

    // Skips when the view is already hidden or a hide animation is running.
    private fun shouldSkipHide(target: View): Boolean =
        when {
            // Example: a GONE view with a show running (STATE_SHOWING) is not skipped, so that
            // show is cancelled and reversed; a GONE view at rest is skipped.
            target.visibility != View.VISIBLE -> animationState != STATE_SHOWING
            else -> animationState == STATE_HIDING
        }

    // Skips when the view is already shown or a show animation is running.
    private fun shouldSkipShow(target: View): Boolean =
        when {
            // A visible view is shown again only when it is mid-hide; a hidden view is shown
            // unless a show is already running.
            target.visibility != View.VISIBLE -> animationState == STATE_SHOWING
            else -> animationState != STATE_HIDING
        }

    private fun canAnimate(target: View): Boolean {
        return target.isLaidOut && !target.isInEditMode
    }

    private fun showView(target: View) {
        if (shouldSkipShow(target)) return

        currentAnimator?.cancel()

        if (canAnimate(target)) {
            // Because ofFloat starts from the current values, a view hidden without animation
            // (still at alpha 1, scale 1) would otherwise not grow in from nothing.
            if (target.visibility != View.VISIBLE) {
                // Set the view to 0 before beginning the animation if it wasn't previously visible.
                target.alpha = 0f
                target.scaleY = 0f
                target.scaleX = 0f
            }
            val set = createAnimatorSet(
                target,
                showSpec,
                1f,
                1f,
            )
            set.addListener(ShowAnimatorListener(target, this))
            set.start()
        } else {
            // The instant path resets alpha and scale to 1 because an earlier hide animation
            // leaves them at 0.
            target.visibility = View.VISIBLE
            target.alpha = 1f
            target.scaleY = 1f
            target.scaleX = 1f
        }
    }

    companion object {
        private const val STATE_NONE = 0
        private const val STATE_HIDING = 1
        private const val STATE_SHOWING = 2
    }
}
