/*
 * Collects a numeric code through a hidden EditText that subclasses place in their own layout. A
 * subclass supplies the layout through createView, the id of the hidden field, the digit limit,
 * and receives each edit through onCodeChange. setUp must run before any other method touches the
 * hidden field, because that field is lateinit. A separate blink loop fades a chosen view's alpha
 * down and back up; it restarts when the view is attached and is cancelled when it is detached.
 */
package com.prironia.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import sysalio.velbetia.sdk.animation.Interpolators
import sysalio.velbetia.sdk.systemservices.NotificationManagers
import com.prironia.view.animation.doOnAnimationEnd

abstract class CodeView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    private lateinit var hiddenInput: EditText

    private val inputFilter = InputFilter { source, start, end, _, _, _ -> filterDigits(source, start, end) }

    protected abstract val digitCount: Int

    protected abstract val hiddenInputId: Int

    protected abstract fun createView(): View

    protected abstract fun onCodeChange(code: CharSequence)

    private fun animateAlpha(view: View, newValue: Float): ViewPropertyAnimator {

        // Cancelling first stops a new fade from stacking on top of an animation that is still
        // running on the same view.
        view.animate().cancel()

        return view.animate()
            .setStartDelay(0)
            .alpha(newValue)
            .setInterpolator(Interpolators.DEFAULT)
            .setDuration(ANIMATION_BLINK_DURATION)
    }

    // Drops the whole inserted text if any of its characters is not a digit.
    private fun filterDigits(source: CharSequence, start: Int, end: Int): CharSequence {
        for (i in start until end) {
            if (!Character.isDigit(source[i])) {
                return ""
            }
        }
        return source
    }

    private fun setupHiddenView(text: EditText) {
        // Filters run in order: the digit check first, then the LengthFilter cap. For example,
        // with digitCount 6, a seventh digit is dropped.
        text.filters = arrayOf(inputFilter, InputFilter.LengthFilter(digitCount))
        // Moving the cursor to the end on each click means new digits are always appended.
        text.setOnClickListener { text.setSelection(text.text.length) }
        // Consuming the long click suppresses the selection and paste menu.
        text.setOnLongClickListener { true }
        text.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is reported as an empty code.
                onCodeChange(s ?: "")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
    }

    protected fun setUp() {
        // createView must add the child carrying hiddenInputId before the lookup, or findViewById
        // finds nothing.
        createView()

        hiddenInput = findViewById(hiddenInputId)

        setupHiddenView(hiddenInput)
    }

    protected fun startBlinkAnimation(target: View) {
        // The target is stored even when blinking is disabled, so onAttachedToWindow can restart
        // it.
        blinkTarget = target

        if (!blinkAnimationEnabled) {
            return
        }

        // Fades to 0.2 and back to 1, each step taking 350 ms, then recurses to repeat the cycle.
        doOnAnimationEnd(animateAlpha(target, 0.2f)) {
            doOnAnimationEnd(animateAlpha(target, 1f)) {
                startBlinkAnimation(target)
            }
        }
    }

    private var blinkTarget: View? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        blinkTarget?.let { startBlinkAnimation(it) }
    }

    override fun onDetachedFromWindow() {
        blinkTarget?.animate()?.cancel()
        super.onDetachedFromWindow()
    }

    protected fun requestFocusInput(): Boolean = hiddenInput.requestFocus()

    protected fun clearInput() = hiddenInput.setText("")

    fun getInput(): String = hiddenInput.text.toString()

    fun openSoftKeyboard() {
        if (requestFocusInput()) {
            // The keyboard is requested one second after focus succeeds; if the focus request
            // fails, nothing is shown.
            postDelayed({
                val keyboard: InputMethodManager = NotificationManagers.inputMethodManager(context)
                keyboard.showSoftInput(hiddenInput, InputMethodManager.SHOW_IMPLICIT)
            }, SHOW_KEYBOARD_DELAY_TIME_MS)
        }
    }

    companion object {
        private const val SHOW_KEYBOARD_DELAY_TIME_MS = 1_000L

        /**
         * This flag lives in the companion object, so one value applies to every CodeView
         * instance.
         */
        private var blinkAnimationEnabled = true

        private const val ANIMATION_BLINK_DURATION: Long = 350
    }
}
