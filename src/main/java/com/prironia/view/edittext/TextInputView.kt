/*
 * A labelled text field is inflated into this layout, and styled attributes set its label, hint,
 * end icon and input type. Callers get the edit field and a text-change callback. showError turns
 * the error display on and hideError turns it off. Every text change, whether typed or set through
 * setText, calls hideError before the callback, so a shown error lasts only until the next change.
 */
package com.prironia.view.edittext

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import sysalio.velbetia.sdk.databinding.TextInputViewBinding
import sysalio.velbetia.sdk.inflater.layoutInflater
import sysalio.velbetia.sdk.inputmethod.inputMethodManager
import com.prironia.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

open class TextInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @androidx.annotation.AttrRes defStyleAttr: Int = 0,
    @androidx.annotation.StyleRes defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflating with attachToParent true adds the bound views as children of this layout. Property
     * initializers run before the init block below, which reads viewBinding.
     */
    private val viewBinding = TextInputViewBinding.inflate(context.layoutInflater, this, true)
    val input: TextInputEditText
        get() = viewBinding.input
    val text: Editable?
        get() = viewBinding.input.text

    /**
     * Null by default. It gets the whole current text after each change, including changes made in
     * code.
     */
    var onTextChanged: ((sequence: CharSequence?) -> Unit)? = null

    init {
        val styledAttributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.TextInputView,
            defStyleAttr,
            defStyleRes
        )
        // Styleable indices: 3 = label text, 2 = hint, 1 = end icon mode, 0 = input type
        viewBinding.label.text = styledAttributes.getText(3)
        viewBinding.input.hint = styledAttributes.getText(2)
        // Missing attributes fall back to no end icon and TYPE_NULL input type.
        viewBinding.layout.endIconMode = styledAttributes.getInt(1, TextInputLayout.END_ICON_NONE)
        viewBinding.input.inputType = styledAttributes.getInt(0, InputType.TYPE_NULL)
        // All reads happen before recycle, because the array can't be read after it is returned to
        // the pool.
        styledAttributes.recycle()

        viewBinding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no implementation needed
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Hide the error as soon as the user edits the text
                hideError()
                // The error is already cleared when this callback runs.
                onTextChanged?.invoke(s)
            }

            override fun afterTextChanged(s: Editable?) {
                // no implementation needed
            }
        })
    }

    /**
     * This goes through the TextWatcher, so it also hides any error and fires onTextChanged.
     */
    fun setText(text: String?) {
        viewBinding.input.setText(text)
    }

    fun setHint(hint: String?) {
        viewBinding.input.hint = hint
    }

    fun focusInput() {
        // Focus is requested first, so the keyboard request targets the field that now has focus.
        viewBinding.input.requestFocus()
        context.inputMethodManager().showSoftInput(viewBinding.input, InputMethodManager.SHOW_IMPLICIT)
    }

    fun showError(
        @StringRes errorRes: Int? = null,
        @ColorRes customErrorColor: Int? = null,
        @ColorRes customErrorTextColor: Int? = null
    ) {
        viewBinding.underline.isActivated = true
        // With a custom color, the error view and the underline share one tint. Without one, both
        // tints are reset to null so a color from an earlier call doesn't carry over.
        customErrorColor?.let {
            val errorColorStateList = ColorStateList.valueOf(context.getColor(customErrorColor))
            viewBinding.error.backgroundTintList = errorColorStateList
            viewBinding.underline.backgroundTintList = errorColorStateList
        } ?: run {
            viewBinding.error.backgroundTintList = null
            viewBinding.underline.backgroundTintList = null
        }
        // Without errorRes the message stays hidden, but the underline is still activated and
        // tinted. For example, showError() with no arguments only marks the underline.
        errorRes?.let {
            viewBinding.error.visibility = View.VISIBLE
            viewBinding.error.setText(errorRes)
            customErrorTextColor?.let { customColor ->
                viewBinding.error.setTextColor(
                    context.getColor(
                        customColor
                    )
                )
            } ?: run {
                // default error text color resource
                viewBinding.error.setTextColor(
                    context.getColor(
                        2131099735
                    )
                )
            }
        } ?: run {
            viewBinding.error.visibility = View.GONE
        }
    }

    fun hideError() {
        viewBinding.underline.isActivated = false
        viewBinding.error.visibility = View.GONE
        // The error view's tint is left as it is; the next showError sets or resets it.
        viewBinding.underline.backgroundTintList = null
    }
}
