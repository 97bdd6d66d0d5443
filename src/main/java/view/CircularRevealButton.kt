/*
 * A frame laid out from DetailPanelBinding whose fakeBg child is revealed by a circular animation
 * when the view becomes selected, and shrunk away when it is deselected. The circle is centred
 * where the last touch was lifted. After the first layout, a StateListAnimator is installed with
 * one RevealAnimator per state, and each RevealAnimator builds its real reveal only when the
 * framework starts it. pressedState is changed only by touch events and by the reveal listener,
 * through pressed.
 */
package view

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
import app.ui.binding2.DetailPanelBinding
import core.base.R
import android.view.LayoutInflater
import view.animation.Motion

// Button whose background is revealed with a circular animation from the last touch point
// when selected, and hidden again when unselected.
open class CircularRevealButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    protected val baseViewBinding = DetailPanelBinding
        .inflate(LayoutInflater.from(context), this, true)
    private val tapRadius = context.resources.getDimensionPixelSize(R.dimen.tap_radius).toFloat()
    /**
     * This is the centre of the reveal; it stays at the top-left corner until the first ACTION_UP.
     */
    private var lastUpTouch = Point(0, 0)
    private var pressedState = false

    // The first state transition is not animated.
    internal var initialPass = true

    init {
        addOnLayoutChangeListener(
            object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself, so the animators are built once, on the first
                    // layout, when width is known.
                    v.removeOnLayoutChangeListener(this)
                    stateListAnimator = StateListAnimator().apply {
                        // Selecting grows the circle from tapRadius to the full width, and any
                        // other state shrinks it back. For example, a width of 300 px and a
                        // tapRadius of 24 px give 24 to 300 and 300 to 24.
                        addState(
                            intArrayOf(android.R.attr.state_selected),
                            RevealAnimator(tapRadius, width.toFloat())
                        )
                        addState(intArrayOf(), RevealAnimator(width.toFloat(), tapRadius))
                    }
                }
            }
        )
    }

    override fun isPressed() = pressedState

    override fun setPressed(pressed: Boolean) = Unit

    // setPressed is ignored; the pressed state is only changed through here
    internal fun pressed(value: Boolean) {
        pressedState = value
        super.setPressed(value)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> pressed(true)
            // ACTION_UP only records the lift point for the next reveal. The press is cleared by
            // pressed(false), on cancel or in RevealListener.onAnimationEnd.
            MotionEvent.ACTION_UP -> lastUpTouch = Point(event.x.toInt(), event.y.toInt())
            MotionEvent.ACTION_CANCEL -> pressed(false)
        }
        return super.onTouchEvent(event)
    }

    private inner class RevealAnimator(
        private val startRadius: Float,
        private val endRadius: Float
    ) : Animator() {

        /**
         * Reads and writes of duration, delay and interpolator go to this current animator, which
         * is the shared no-op one until start builds a reveal.
         */
        private var animator: Animator = NoOpAnimator.empty

        private fun buildAnimator(lastTouch: Point): Animator {
            // Whichever state animator starts first while initialPass is set gets a no-op, and it
            // clears the flag for all later starts.
            return if (initialPass) {
                // skip the first transition
                initialPass = false
                NoOpAnimator.empty
            } else {
                val expanding = endRadius > startRadius
                val reveal = baseViewBinding.fakeBg
                val parent = this@CircularRevealButton
                val interpolator = Motion
                ViewAnimationUtils.createCircularReveal(
                    reveal,
                    lastTouch.x,
                    lastTouch.y,
                    startRadius,
                    endRadius
                ).apply {
                    startDelay = 50
                    addListener(
                        RevealListener(
                            expanding = expanding,
                            endBinding = baseViewBinding,
                            button = parent,
                            startBinding = baseViewBinding,
                            pressedAtStart = expanding
                        )
                    )
                }.run {
                    // The value returned by Motion's applyTo is what buildAnimator returns and
                    // what start then runs.
                    interpolator.applyTo(this)
                }
            }
        }

        override fun getDuration() = animator.duration

        override fun getStartDelay() = animator.startDelay

        override fun isRunning() = animator.isRunning

        override fun setDuration(duration: Long): Animator {
            animator.setDuration(duration)
            return this
        }

        override fun setInterpolator(value: TimeInterpolator?) {
            animator.interpolator = value
        }

        override fun setStartDelay(startDelay: Long) {
            animator.startDelay = startDelay
        }

        /**
         * Each start builds a fresh reveal from lastUpTouch, so the centre is the lift point at
         * the time the state changes, not when the animator was made.
         */
        override fun start() {
            // An animation that cannot start is skipped
            try {
                animator = buildAnimator(lastUpTouch)
                animator.start()
            } catch (e: IllegalStateException) {
            }
        }

        inner class RevealListener(
            private val expanding: Boolean,
            private val endBinding: DetailPanelBinding,
            private val button: CircularRevealButton,
            private val startBinding: DetailPanelBinding,
            private val pressedAtStart: Boolean
        ) : AnimatorListener {

            override fun onAnimationRepeat(animation: Animator) = Unit

            /**
             * A shrink ends by hiding fakeBg so the background stays off. In both directions the
             * press is released and initialPass is cleared.
             */
            override fun onAnimationEnd(animation: Animator) {
                if (!expanding) {
                    endBinding.fakeBg.visibility = View.GONE
                }
                button.pressed(false)
                button.initialPass = false
            }

            override fun onAnimationCancel(animation: Animator) = Unit

            /**
             * fakeBg must be visible before the reveal draws. The button shows as pressed while
             * expanding and unpressed while shrinking.
             */
            override fun onAnimationStart(animation: Animator) {
                startBinding.fakeBg.visibility = View.VISIBLE
                button.pressed(pressedAtStart)
            }
        }
    }

    /**
     * Keeps fakeBg, footer and the inner root at least as tall as the button, so the revealed
     * background covers it.
     */
    override fun setMinimumHeight(heightPx: Int) {
        super.setMinimumHeight(heightPx)
        baseViewBinding.also {
            it.fakeBg.minimumHeight = heightPx
            it.footer.minimumHeight = heightPx
            it.root.minimumHeight = heightPx
        }
    }
}

// Animator that does nothing; stands in until a reveal animation is built
private class NoOpAnimator : Animator() {

    companion object {
        /**
         * One shared instance serves every RevealAnimator before its first start.
         */
        val empty = NoOpAnimator()
    }

    override fun getDuration() = 0L

    override fun getStartDelay() = 0L

    override fun isRunning() = false

    /**
     * Setters ignore their values, so the getters keep reporting zero.
     */
    override fun setDuration(duration: Long) = this

    override fun setInterpolator(value: TimeInterpolator?) {
    }

    override fun setStartDelay(startDelay: Long) {
    }
}
