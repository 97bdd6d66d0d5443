/*
 * A keypad-style code entry view keeps typed digits in a hidden EditText and reports every change
 * to subclasses through onCodeChange. Subclasses supply the visible layout through createView, the
 * EditText id, and the digit count. setUp must run before any other input method, because
 * hiddenInput is lateinit and is looked up there. A separate loop fades one target view between
 * full and 0.2 alpha. It restarts when the view is attached and is cancelled when it is detached.
 */
package view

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
import app.animation.SharedAccelerateInterpolator
import app.systemservices.inputMethodManager

abstract class CodeView(
    context: Context?,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs) {
    private lateinit var hiddenInput: EditText

    protected abstract val digitCount: Int
    protected abstract fun createView(): View

    protected abstract fun onCodeChange(inputText: CharSequence)

    /**
     * Drops the whole inserted chunk if any character in it is not a digit, so pasting "12a4"
     * inserts nothing, while "1234" passes through unchanged.
     */
    private val inputFilter = InputFilter { text, start, end, _, _, _ ->
        if (!(start until end).none { !text[it].isDigit() }) {
            ""
        } else {
            text
        }
    }

    /**
     * Setting empty text also fires afterTextChanged, so subclasses get onCodeChange with an empty
     * sequence.
     */
    protected fun clearInput() {
        hiddenInput.setText("")
    }

    fun getInput(): String = hiddenInput.text.toString()

    /**
     * The keyboard is only requested when focus is actually taken, and only after a 1000 ms delay.
     */
    fun openSoftKeyboard() {
        if (requestFocusInput()) {
            postDelayed({
                context.inputMethodManager.showSoftInput(
                    hiddenInput, InputMethodManager.SHOW_IMPLICIT
                )
            }, SHOW_KEYBOARD_DELAY_TIME_MS)
        }
    }

    protected fun requestFocusInput() = hiddenInput.requestFocus()

    protected abstract val hiddenInputId: Int

    /**
     * createView's return value is ignored; the EditText must be findable by hiddenInputId after
     * it runs, or the non-null assertion throws.
     */
    protected fun setUp() {
        createView()

        hiddenInput = findViewById<EditText>(hiddenInputId)!!
        setupHiddenView(hiddenInput)
    }

    /**
     * The target is stored before the enabled check so that onAttachedToWindow can restart the
     * loop later. Each end action chains the next fade, giving a 700 ms cycle of two 350 ms halves
     * that repeats until cancelled.
     */
    protected fun startBlinkAnimation(target: View) {
        blinkTarget = target
        if (!blinkAnimationEnabled) return
        animateAlpha(target, 0.2f).withEndAction {
            animateAlpha(target, 1f).withEndAction {
                startBlinkAnimation(target)
            }
        }
    }

    private var blinkTarget: View? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        blinkTarget?.let { startBlinkAnimation(it) }
    }

    /**
     * A cancelled ViewPropertyAnimator does not run withEndAction, so this stops the recursive
     * blink chain.
     */
    override fun onDetachedFromWindow() {
        blinkTarget?.animate()?.cancel()
        super.onDetachedFromWindow()
    }

    private fun animateAlpha(view: View, newValue: Float): ViewPropertyAnimator {
        // Cancels any fade still running, so the new one starts from the current alpha without
        // competing animations.
        view.animate().cancel()
        return view.animate()
            .setStartDelay(0)
            .alpha(newValue)
            .setInterpolator(
                SharedAccelerateInterpolator
            )
            .setDuration(ANIMATION_BLINK_DURATION)
    }

    companion object {
        /**
         * Lives in the companion, so the value is shared by every CodeView instance.
         */
        private var blinkAnimationEnabled = true
        private const val SHOW_KEYBOARD_DELAY_TIME_MS = 1000L
        private const val ANIMATION_BLINK_DURATION = 350L
    }

    private fun setupHiddenView(editText: EditText) {
        with(editText) {
            // LengthFilter caps the text at digitCount characters, after the digit-only filter has
            // run.
            filters = arrayOf(inputFilter, InputFilter.LengthFilter(digitCount))
            // Clicking always moves the cursor to the end, and consuming long clicks suppresses
            // the selection and paste menu.
            setOnClickListener { setSelection(text.length) }
            setOnLongClickListener { true }

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    onCodeChange(s ?: "")
                }
            })
        }
    }

}
