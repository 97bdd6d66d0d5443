/*
 * A FrameLayout filter button that plays a circular reveal of its fakeBg view, centered at the
 * last touch-up point, when it becomes selected, and the reverse collapse when it is deselected.
 * After the first layout, a StateListAnimator maps the selected state to a reveal from tapRadius
 * to the view width, and the default state to the opposite. The pressed state lives in
 * pressedState and changes only through pressed(), driven by touch DOWN and CANCEL and by the
 * reveal listener. initialPass turns the first animator request into a no-op.
 */
package com.prironia.filter.ui

import android.animation.Animator
import android.animation.StateListAnimator
import android.animation.TimeInterpolator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.FrameLayout

import sysalio.velbetia.sdk.animation.AnimatorWrapper
import sysalio.velbetia.sdk.databinding.FilterButtonBinding
import sysalio.velbetia.sdk.extensions.layoutInflater
import com.prironia.R

open class FilterButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    protected val baseViewBinding: FilterButtonBinding = FilterButtonBinding.inflate(context.layoutInflater, this, true)

    /**
     * Backs isPressed. setPressed is swallowed below, so only pressed() changes it.
     */
    private var pressedState = false

    private val tapRadius: Float = context.resources.getDimensionPixelSize(R.dimen.filter_button_tap_radius).toFloat()

    /**
     * Reveal center in view coordinates, recorded on ACTION_UP; it stays at (0,0) until the first
     * release.
     */
    private var lastUpTouch = Point(0, 0)

    internal var initialPass = true

    override fun isPressed() = pressedState

    /**
     * Left empty so framework press changes don't touch pressedState; pressed() calls
     * super.setPressed directly instead.
     */
    override fun setPressed(pressed: Boolean) {

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressed(true)
            }
            // The press is not cleared on UP; RevealAnimatorListener clears it when a reveal ends.
            MotionEvent.ACTION_UP -> {
                lastUpTouch = Point(event.x.toInt(), event.y.toInt())
            }
            MotionEvent.ACTION_CANCEL -> {
                pressed(false)
            }
        }

        return super.onTouchEvent(event)
    }

    internal fun pressed(value: Boolean) {
        pressedState = value
        super.setPressed(value)
    }

    init {
        addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // Removed first so the animators are built once, using the width from this first
                // layout.
                v.removeOnLayoutChangeListener(this)

                // Example: with tapRadius 24 and width 300, selecting grows the circle from 24 to
                // 300 px, and deselecting shrinks it from 300 to 24.
                stateListAnimator = StateListAnimator().apply {
                    addState(intArrayOf(android.R.attr.state_selected), RevealAnimator(tapRadius, width.toFloat()))
                    addState(intArrayOf(), RevealAnimator(width.toFloat(), tapRadius))
                }
            }
        })
    }

    private inner class RevealAnimator(private val startRadius: Float, private val endRadius: Float) : Animator() {

        /**
         * Starts as NoOpAnimator so the forwarding getters below work before start() builds a real
         * animator.
         */
        private var animator: Animator = NoOpAnimator

        override fun start() {
            // If creation throws, animator keeps its previous value; if start throws, it holds the
            // unstarted reveal.
            try {
                animator = createRevealAnimator(lastUpTouch)
                animator.start()
            } catch (e: IllegalStateException) {
                // the reveal could not be created or started; ignored
            }
        }

        private fun createRevealAnimator(point: Point): Animator {
            // A request is skipped only while initialPass is true, and the flag is cleared at once
            // so the next state change animates.
            if (initialPass) {
                initialPass = false
                return NoOpAnimator
            }

            // Growing radii mean the selected state is being entered, which decides visibility and
            // press handling in the listener.
            val revealing = endRadius > startRadius
            return baseViewBinding.let { binding ->
                AnimatorWrapper.wrap(ViewAnimationUtils
                        .createCircularReveal(binding.fakeBg, point.x, point.y, startRadius, endRadius).apply {
                            startDelay = 50
                            addListener(RevealAnimatorListener(revealing, binding))
                        })
            }
        }

        /**
         * These calls forward to whichever animator is current, which is NoOpAnimator until
         * start() assigns a reveal.
         */
        override fun getDuration() = animator.duration

        override fun setInterpolator(timeInterpolator: TimeInterpolator) {
            animator.interpolator = timeInterpolator
        }

        override fun isRunning() = animator.isRunning

        override fun getStartDelay() = animator.startDelay

        override fun setStartDelay(startDelay: Long) {
            animator.startDelay = startDelay
        }

        override fun setDuration(duration: Long): Animator {
            animator.setDuration(duration)
            return this
        }

        private inner class RevealAnimatorListener(val revealing: Boolean, val binding: FilterButtonBinding) : AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                // Shown for both directions so a collapse starts from the full circle.
                binding.fakeBg.visibility = View.VISIBLE
                pressed(revealing)
            }

            override fun onAnimationRepeat(animator: Animator) {}

            override fun onAnimationEnd(animator: Animator) {
                // Hidden only after a collapse, so a revealed background stays visible while the
                // button is selected.
                if (!revealing) binding.fakeBg.visibility = View.GONE

                // Cleared after either direction, so the press set by a reveal lasts only as long
                // as the animation.
                pressed(false)

                initialPass = false
            }

            override fun onAnimationCancel(animator: Animator) {}
        }
    }

    /**
     * Zero-duration placeholder that never runs, so calls made on it have no effect.
     */
    private object NoOpAnimator : Animator() {
        override fun getStartDelay() = 0L

        override fun setStartDelay(startDelay: Long) {}

        override fun setDuration(duration: Long): Animator = this

        override fun getDuration() = 0L

        override fun setInterpolator(timeInterpolator: TimeInterpolator) {}

        override fun isRunning() = false
    }
}
