/*
 * Four-dot PIN indicator built on CodeView, which gets the hidden input id, the digit count and
 * the inflated view_pin layout from this class. Each onCodeChange clears every dot and repaints
 * them from the current input, so the only state is the input text, and a complete code calls the
 * listener. setPinListener must run before input arrives because listener is lateinit, and it also
 * paints the empty starting state. hide fades the dots out one after another and show restores
 * them.
 */
package view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import core.base.R
import android.view.animation.AccelerateInterpolator

class PinView(context: Context, attrs: AttributeSet) : CodeView(context, attrs) {

    companion object {
        private const val FADE_OUT_ALPHA = 0.0f
        private const val FADE_IN_VALUE = 1.0f
        private const val FADE_OUT_SCALE = 0.8f
        private const val DOT_ANIMATION_DURATION = 50L
        private const val PIN_DIGIT_COUNT = 4
    }

    override val hiddenInputId: Int = R.id.pin_hidden_input

    override val digitCount: Int = PIN_DIGIT_COUNT

    /**
     * Looked up lazily so the ids resolve after the layout is inflated; !! fails at once if
     * view_pin lacks one.
     */
    private val pins: List<View> by lazy {
        listOf(
            findViewById<View>(R.id.pin_1)!!,
            findViewById<View>(R.id.pin_2)!!,
            findViewById<View>(R.id.pin_3)!!,
            findViewById<View>(R.id.pin_4)!!
        )
    }

    private val interpolator: AccelerateInterpolator by lazy {
        AccelerateInterpolator()
    }

    private lateinit var listener: () -> Unit

    init {
        setUp()
    }

    private fun clearAnimations() {
        pins.forEach { pin ->
            pin.alpha = FADE_IN_VALUE
            pin.animate().cancel()
        }
    }

    private fun clearBackgroundOfPins() {
        pins.forEach { pin ->
            pin.setBackgroundResource(R.drawable.pin_empty)
        }
    }

    /**
     * Start times are staggered at 0, 50, 100 and 150 ms. The end action sits on the first dot, so
     * onHidden runs and the view goes GONE after 50 ms, while the later dots are still fading.
     */
    private fun fadeOut(fadeOutListener: () -> Unit) {
        var delay = 0L
        pins.forEachIndexed { index, pin ->
            val animator = fadeOutAnimator(delay, pin)
            if (index == 0) {
                animator.withEndAction {
                    fadeOutListener()
                    visibility = GONE
                }
            }
            delay += DOT_ANIMATION_DURATION
        }
    }

    /**
     * setListener(null) drops any listener left on the pin's shared ViewPropertyAnimator from
     * earlier use.
     */
    private fun fadeOutAnimator(delay: Long, pin: View) = pin.animate()
        .setStartDelay(delay)
        .setInterpolator(interpolator)
        .setDuration(DOT_ANIMATION_DURATION)
        .setListener(null)
        .alpha(FADE_OUT_ALPHA).scaleY(FADE_OUT_SCALE).scaleX(FADE_OUT_SCALE)

    fun clearPin() {
        clearInput()
        onCodeChange("")
    }

    override fun createView(): View = LayoutInflater.from(context)
        .inflate(R.layout.view_pin, this)

    fun hide(onHidden: () -> Unit) {
        if (visibility == GONE) return
        fadeOut(onHidden)
    }

    fun makePinsRed() {
        clearBackgroundOfPins()
        clearAnimations()
        pins.forEach { pin ->
            pin.setBackgroundResource(R.drawable.pin_error)
            pin.alpha = FADE_IN_VALUE
        }
        startBlinkAnimation(pins[0])
    }

    override fun onCodeChange(inputText: CharSequence) {
        clearBackgroundOfPins()
        clearAnimations()
        val textLength = inputText.length
        // For input "12", dots 0 and 1 are filled and dot 2 is left empty and passed to
        // startBlinkAnimation; for "1234", all four fill and the listener fires.
        inputText.forEachIndexed { index, _ ->
            pins[index].setBackgroundResource(R.drawable.pin_filled)
            pins[index].alpha = FADE_IN_VALUE
        }
        if (textLength == pins.size) {
            listener()
        } else {
            pins[textLength].setBackgroundResource(R.drawable.pin_empty)
            startBlinkAnimation(pins[textLength])
        }
    }

    fun setPinListener(listener: () -> Unit) {
        this.listener = listener
        onCodeChange("")
    }

    fun show() {
        // Resets the zero alpha and 0.8 scale that fadeOut leaves behind before the view is shown
        // again.
        if (visibility == VISIBLE) return
        pins.forEach { pin ->
            pin.alpha = FADE_IN_VALUE
            pin.scaleX = FADE_IN_VALUE
            pin.scaleY = FADE_IN_VALUE
        }
        visibility = VISIBLE
    }
}
