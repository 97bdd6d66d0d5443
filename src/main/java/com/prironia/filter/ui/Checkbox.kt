/*
 * A compound view that inflates R.layout.checkbox into itself and implements Checkable, reading
 * its label text, label visibility and initial state from Checkbox styled attributes. Each click
 * toggles the state. setChecked stores the value, calls the registered listener only when the
 * value changed, and swaps the image between two drawables.
 */
package com.prironia.filter.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.prironia.R

class Checkbox @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) :
        FrameLayout(context, attrs, defStyleAttr),
        Checkable {

    private var onCheckedChangeListener: (checked: Boolean) -> Unit = DefaultCheckedListener
    private var isChecked: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.checkbox, this)

        val a = context.obtainStyledAttributes(attrs, R.styleable.Checkbox)
        findViewById<TextView>(R.id.label).text = a.getString(R.styleable.Checkbox_label)
        findViewById<TextView>(R.id.label).isVisible = a.getBoolean(R.styleable.Checkbox_showLabel, true)
        // This runs while the listener is still the no-op default, so the initial attribute value
        // never reaches a caller's listener.
        setChecked(a.getBoolean(R.styleable.Checkbox_isChecked, false))
        a.recycle()

        setOnClickListener {
            toggle()
        }
    }

    override fun isChecked(): Boolean {
        return isChecked
    }

    override fun toggle() {
        setChecked(!isChecked)
    }

    override fun setChecked(checked: Boolean) {
        val oldValue = isChecked
        isChecked = checked
        // Comparing with the old value means setChecked(true) on an already checked box fires
        // nothing, while false to true fires listener(true).
        if (oldValue != checked) {
            onCheckedChangeListener(checked)
        }
        // The image is redrawn even when the value is unchanged, so a repeated call still
        // refreshes the drawable.
        updateCheckboxImage(context)
    }

    fun setOnCheckedChangeListener(listener: (checked: Boolean) -> Unit) {
        onCheckedChangeListener = listener
    }

    private fun updateCheckboxImage(context: Context) {
        val resId = if (isChecked) R.drawable.ic_check_square_filled else R.drawable.ic_checkbox
        findViewById<AppCompatImageView>(R.id.checkbox)
            .setImageDrawable(ContextCompat.getDrawable(context, resId))

    }
}
