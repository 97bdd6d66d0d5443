/*
 * A FrameLayout button whose background circle grows from the last touch point when the view
 * becomes selected and shrinks back when it is deselected. Once the first layout gives a width, a
 * StateListAnimator is built around two RevealAnimator wrappers. Each wrapper creates the real
 * reveal only at start, so it can use the latest ACTION_UP position. Press state is owned here,
 * not by the framework: touches and the reveal callbacks drive it through pressed(). The first
 * animation is skipped, so the initial state applies without motion.
 */
package com.prironia.view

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
import androidx.core.view.isVisible
import sysalio.velbetia.sdk.animation.AnimatorUtils
import sysalio.velbetia.sdk.databinding.CircularRevealButtonBinding
import sysalio.velbetia.sdk.extensions.asInflater

open class CircularRevealButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {

    protected val baseViewBinding =
        CircularRevealButtonBinding.inflate(context.asInflater(), this, true)

    /**
     * The radius of the small circle that the reveal grows from and shrinks back to.
     */
    private val tapRadius =
        context.resources.getDimensionPixelSize(2131165779)
            .toFloat()

    /**
     * The centre of the reveal. Before the first tap it is the top-left corner.
     */
    private var lastUpTouch = Point(0, 0)

    private var pressedState = false

    init {
        addOnLayoutChangeListener(
            object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Runs once. Width is only known after layout, and the end radius depends on
                    // it. Example: with a width of 300 px and tapRadius 20, selection grows the
                    // circle from 20 to 300 and deselection shrinks it from 300 to 20.
                    view.removeOnLayoutChangeListener(this)

                    stateListAnimator = StateListAnimator().apply {
                        addState(
                            intArrayOf(android.R.attr.state_selected),
                            RevealAnimator(
                                tapRadius,
                                width.toFloat()
                            )
                        )
                        addState(
                            intArrayOf(),
                            RevealAnimator(
                                width.toFloat(),
                                tapRadius
                            )
                        )
                    }
                }
            }
        )
    }

    /**
     * Cleared by the first reveal start, which then does nothing. Other code in the module can set
     * it back to true to skip the next animation.
     */
    internal var initialPass = true

    /**
     * The only path that changes the press state. It records the value for isPressed, then lets
     * the superclass refresh the drawable state.
     */
    internal fun pressed(value: Boolean) {
        this.pressedState = value
        super.setPressed(value)
    }

    override fun isPressed(): Boolean {
        return pressedState
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressed(true)
            }

            // ACTION_UP only records the point. The press clears later, when the reveal ends, or
            // on ACTION_CANCEL.
            MotionEvent.ACTION_UP -> {
                lastUpTouch = Point(event.x.toInt(), event.y.toInt())
            }

            MotionEvent.ACTION_CANCEL -> {
                pressed(false)
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Passes the height on to the background, content and root views, so the whole button keeps
     * the minimum.
     */
    override fun setMinimumHeight(minHeight: Int) {
        super.setMinimumHeight(minHeight)
        baseViewBinding.fakeBg.minimumHeight = minHeight
        baseViewBinding.content.minimumHeight = minHeight
        baseViewBinding.root.minimumHeight = minHeight
    }

    /**
     * Ignores framework press updates, so only pressed() can change the press state.
     */
    override fun setPressed(pressed: Boolean) = Unit

    private inner class RevealAnimator(
        private val startRadius: Float,
        private val endRadius: Float
    ) : Animator() {

        /**
         * Getters report the delegate built by the latest start(), or zeros from NoOpAnimator
         * before the first one.
         */
        private var delegate: Animator = NoOpAnimator

        private fun createRevealAnimator(point: Point): Animator {
            if (initialPass) {
                initialPass = false
                return NoOpAnimator
            }
            // Growing means the selection animation. Shrinking hides the background again when it
            // ends.
            val growing = endRadius > startRadius
            return baseViewBinding.run {
                AnimatorUtils.prepare(
                    ViewAnimationUtils.createCircularReveal(
                        fakeBg,
                        point.x,
                        point.y,
                        startRadius,
                        endRadius
                    ).apply {
                        startDelay = 50
                        addListener(
                            object : AnimatorListener {
                                override fun onAnimationRepeat(animator: Animator) = Unit
                                override fun onAnimationCancel(animator: Animator) = Unit
                                // Clears the press state whichever way the reveal ran, and hides
                                // fakeBg only after a shrink.
                                override fun onAnimationEnd(animator: Animator) {
                                    if (!growing) {
                                        fakeBg.isVisible = false
                                    }
                                    pressed(false)
                                    initialPass = false
                                }

                                override fun onAnimationStart(animator: Animator) {
                                    fakeBg.isVisible = true
                                    // Holds the press state for as long as a growing reveal runs.
                                    pressed(growing)
                                }
                            }
                        )
                    }
                )
            }
        }

        override fun getDuration(): Long = delegate.duration

        override fun getStartDelay(): Long = delegate.startDelay

        override fun isRunning(): Boolean = delegate.isRunning

        override fun setDuration(duration: Long): Animator {
            delegate.setDuration(duration)
            return this
        }

        override fun setInterpolator(value: TimeInterpolator?) = delegate.setInterpolator(value)

        override fun setStartDelay(startDelay: Long) {
            delegate.startDelay = startDelay
        }

        /**
         * Builds a new reveal for each start, so it always uses the latest touch point. An
         * IllegalStateException is swallowed, so the state change goes ahead without animation.
         */
        override fun start() {
            try {
                delegate = createRevealAnimator(lastUpTouch)
                delegate.start()
            } catch (ignored: IllegalStateException) {
            }
        }
    }

    /**
     * Zero duration, never running, and it ignores every setter. It is used before the first start
     * and for the skipped initial pass.
     */
    private object NoOpAnimator : Animator() {
        override fun getDuration() = 0L
        override fun getStartDelay() = 0L
        override fun isRunning() = false
        override fun setDuration(duration: Long): Animator = this
        override fun setInterpolator(value: TimeInterpolator?) {}
        override fun setStartDelay(startDelay: Long) {}
    }
}
