/*
 * Shows a four-dot PIN entry on top of CodeView, marking one dot active for each typed digit.
 * onCodeChange redraws every dot from the input, blinks the next empty dot and calls the listener
 * once all four are set. setPinListener must run first because the listener is lateinit. hide()
 * fades the dots out in turn, and show() restores them at once without animation.
 */
package com.prironia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import sysalio.velbetia.sdk.interpolation.AnimationInterpolator
import com.prironia.R

class PinView(context: Context, attrs: AttributeSet) : CodeView(context, attrs) {

    private val interpolator by lazy {
        AnimationInterpolator()
    }
    override val hiddenInputId: Int = R.id.hidden_input
    override val digitCount: Int = PIN_DIGIT_COUNT

    private val pins by lazy {
        listOf<View>(
            findViewById(R.id.numpad_pin_first_digit),
            findViewById(R.id.numpad_pin_second_digit),
            findViewById(R.id.numpad_pin_third_digit),
            findViewById(R.id.numpad_pin_fourth_digit)
        )
    }

    private lateinit var listener: () -> Unit

    init {
        setUp()
    }

    override fun createView(): View {
        return LayoutInflater.from(context).inflate(R.layout.view_pin, this)
    }

    /**
     * Does nothing if the view is already GONE; otherwise onHidden runs from the fade-out end
     * action.
     */
    fun hide(onHidden: () -> Unit) {
        if (isGone) return
        fadeOut(onHidden)
    }

    fun show() {
        if (isVisible) return
        // fadeOut leaves the dots at alpha 0 and scale 0.8, so they are reset to full size before
        // the view becomes visible.
        pins.forEach {
            it.alpha = FADE_IN_VALUE
            it.scaleX = FADE_IN_VALUE
            it.scaleY = FADE_IN_VALUE
        }
        visibility = View.VISIBLE
    }

    /**
     * Example: input "12" activates dots 0 and 1, then makes dot 2 inactive and blinking. Input
     * "1234" leaves pinSetCount at 4 and calls the listener.
     */
    override fun onCodeChange(inputText: CharSequence) {
        clearBackgroundOfPins()
        clearAnimations()
        var pinSetCount = 0
        for (codeDigit in inputText) {
            pins[pinSetCount].apply {
                setBackgroundResource(R.drawable.pin_input_active_circle)
                alpha = FADE_IN_VALUE
            }
            pinSetCount++
        }
        when (pinSetCount) {
            pins.size -> listener()
            else -> pins[pinSetCount].apply {
                setBackgroundResource(R.drawable.pin_input_inactive_circle)
                startBlinkAnimation(this)
            }
        }
    }

    fun clearPin() {
        clearInput()
        onCodeChange("")
    }

    fun makePinsRed() {
        clearBackgroundOfPins()
        clearAnimations()
        pins.forEach {
            it.setBackgroundResource(R.drawable.pin_input_error_circle)
            it.alpha = FADE_IN_VALUE
        }
        startBlinkAnimation(pins[0])
    }

    fun setPinListener(listener: () -> Unit) {
        this.listener = listener
        onCodeChange("")
    }

    /**
     * Resets alpha only; any scale left by a fade-out is restored in show().
     */
    private fun clearAnimations() {
        pins.forEach {
            it.alpha = FADE_IN_VALUE
            it.animate().cancel()
        }
    }

    private fun clearBackgroundOfPins() {
        pins.forEach {
            it.setBackgroundResource(R.drawable.pin_input_inactive_circle)
        }
    }

    /**
     * Dots start fading at 0, 50, 100 and 150 ms, and each fade lasts 50 ms. The end action is
     * attached to the first dot only, so onHidden runs and the view goes GONE when that dot
     * finishes at 50 ms.
     */
    private fun fadeOut(fadeOutListener: () -> Unit) {
        var delay = 0L
        pins.forEachIndexed { index, pin ->
            val fadeOutAnimation = fadeOutAnimator(delay, pin)
            if (index == 0) {
                fadeOutAnimation.withEndAction {
                    fadeOutListener()
                    visibility = View.GONE
                }
            }
            delay += DOT_ANIMATION_DURATION
        }
    }

    private fun fadeOutAnimator(delay: Long, pin: View) = pin.animate()
        .setStartDelay(delay)
        .setInterpolator(interpolator)
        .setDuration(DOT_ANIMATION_DURATION)
        .setListener(null)
        .alpha(FADE_OUT_ALPHA)
        .scaleY(FADE_OUT_SCALE)
        .scaleX(FADE_OUT_SCALE)

    companion object {
        private const val PIN_DIGIT_COUNT = 4
        private const val FADE_OUT_SCALE = 0.8f
        private const val DOT_ANIMATION_DURATION = 50L
        private const val FADE_OUT_ALPHA = 0f
        private const val FADE_IN_VALUE = 1f
    }
}
