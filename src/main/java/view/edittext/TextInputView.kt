/*
 * A compound text field that inflates InputFieldBinding into itself. It reads the hint, end icon
 * mode and input type from the TextInputView styleable, and exposes the inner TextInputEditText.
 * Every text change, including one from setText, first clears the error state and then passes the
 * new text to onTextChanged. showError activates the separator and can show a tinted label;
 * hideError turns the separator and label back off.
 */
package view.edittext

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import app.ui.binding2.InputFieldBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import core.base.R
import android.view.LayoutInflater
import app.systemservices.inputMethodManager

open class TextInputView : RelativeLayout {

    /**
     * Assigned in the four-argument constructor, which every other constructor delegates to.
     */
    private val viewBinding: InputFieldBinding

    /**
     * Receives the full current text after each change, once the error has been cleared.
     */
    var onTextChanged: ((CharSequence) -> Unit)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        // attachToParent true adds the inflated layout as children of this RelativeLayout.
        viewBinding = InputFieldBinding.inflate(LayoutInflater.from(context), this, true)
        context.obtainStyledAttributes(attrs, R.styleable.TextInputView, defStyleAttr, defStyleRes).apply {
            viewBinding.hint.text = getText(R.styleable.TextInputView_hintText)
            viewBinding.input.hint = getText(R.styleable.TextInputView_android_hint)
            // Falls back to END_ICON_NONE, and the input type to 0, when the attribute is absent.
            viewBinding.inputLayout.endIconMode = getInt(R.styleable.TextInputView_endIconMode, TextInputLayout.END_ICON_NONE)
            viewBinding.input.inputType = getInt(R.styleable.TextInputView_android_inputType, 0)
            // Runs only after all reads, because the TypedArray must not be used once it is
            // recycled.
            recycle()
        }

        viewBinding.input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                // Clearing before the callback lets the callback call showError and keep that
                // error visible.
                hideError()
                onTextChanged?.invoke(text)
            }
        })
    }

    fun focusInput() {
        // Focus is requested first so the keyboard has a focused view to attach to.
        viewBinding.input.requestFocus()
        context.inputMethodManager.showSoftInput(viewBinding.input, 1)
    }

    fun getInput(): TextInputEditText = viewBinding.input

    fun getText(): Editable? = viewBinding.input.text

    fun hideError() {
        with(viewBinding) {
            separator.isActivated = false
            label.isVisible = false
            // The label's tint is left as it was; only visibility hides it until the next
            // showError.
            separator.backgroundTintList = null
        }
    }

    fun setHint(value: String?) {
        viewBinding.input.hint = value
    }

    fun setText(value: String?) {
        viewBinding.input.setText(value)
    }

    /**
     * Calling it with no arguments activates the separator, clears both tints and hides the label.
     */
    fun showError(
        stringRes: Int? = null,
        customErrorColor: Int? = null,
        customErrorTextColor: Int? = null
    ) {
        with(viewBinding) {
            separator.isActivated = true

            if (customErrorColor != null) {
                // The colors are resource ids, resolved through context.getColor before tinting.
                val colorStateList = ColorStateList.valueOf(context.getColor(customErrorColor))
                label.backgroundTintList = colorStateList
                separator.backgroundTintList = colorStateList
            } else {
                label.backgroundTintList = null
                separator.backgroundTintList = null
            }

            // Display error label if specified.
            if (stringRes != null) {
                label.isVisible = true
                label.setText(stringRes)

                // Without a custom text color, the label falls back to a fixed resource color, so
                // a color from an earlier call does not carry over.
                if (customErrorTextColor != null) {
                    label.setTextColor(context.getColor(customErrorTextColor))
                } else {
                    label.setTextColor(context.getColor(R.color.a))
                }
            } else {
                label.isVisible = false
            }
        }
    }
}
