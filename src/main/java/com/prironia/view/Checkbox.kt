/*
 * A checkable control made of an image and a label, inflated from a view binding and set up from
 * the Checkbox styleable attributes. Every state change goes through setChecked. It calls the
 * listener only when the value actually changes, then redraws the image. Clicks and toggle both
 * flip the state through setChecked.
 */
package com.prironia.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import sysalio.velbetia.sdk.databinding.CheckboxBinding
import sysalio.velbetia.sdk.extensions.asInflater
import com.prironia.R

class Checkbox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), Checkable {

    private val viewBinding: CheckboxBinding

    private var isChecked = false

    /**
     * Starts as a no-op, so setChecked can call it before any listener is set, including the call
     * made from init.
     */
    private var onCheckedChangeListener: (Boolean) -> Unit = { _ -> }

    init {
        viewBinding = CheckboxBinding.inflate(context.asInflater(), this, true)

        // Index 0 gives the initial checked state (default false), index 1 the label text, and
        // index 2 the label visibility (default true).
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Checkbox)

        viewBinding.label.text = typedArray.getString(1)
        viewBinding.label.isVisible = typedArray.getBoolean(2, true)
        setChecked(typedArray.getBoolean(0, false))

        typedArray.recycle()
        setOnClickListener { setChecked(!isChecked) }
    }

    private fun updateCheckboxImage(context: Context) {
        // An unchecked box shows the inactive image whether it is enabled or not.
        val drawableRes: Int =
            when {
                isChecked && isEnabled -> R.drawable.ic_check_box_active
                isChecked && !isEnabled -> R.drawable.ic_check_box_active_disabled
                else -> R.drawable.ic_check_box_inactive
            }
        viewBinding.checkboxImage.setImageDrawable(ContextCompat.getDrawable(context, drawableRes))
    }

    override fun isChecked() = isChecked

    override fun setChecked(checked: Boolean) {
        val lastChecked = isChecked
        isChecked = checked
        if (lastChecked != isChecked) {
            onCheckedChangeListener.invoke(checked)
        }
        updateCheckboxImage(context)
    }

    /**
     * The error image stays until the next setChecked call, which redraws the image from the
     * checked and enabled state.
     */
    fun setError() {
        viewBinding.checkboxImage.setImageDrawable(ContextCompat.getDrawable(context, 2131231183))
    }

    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        onCheckedChangeListener = listener
    }

    override fun toggle() {
        setChecked(!isChecked)
    }
}
