/*
 * Displays a reservation message in a padded, clickable layout, and a small property delegate
 * reads and writes its three texts directly on the bound TextViews. The binding is inflated when
 * the instance is created, before any constructor body runs, so the delegates and the listeners
 * can reach its children. Every constructor applies the same background, padding, focus flags and
 * listeners. A tap on either the root or the proceed button is forwarded to whatever clickListener
 * holds at the moment of the tap.
 */
package com.prironia.reservation.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import sysalio.velbetia.sdk.context.layoutInflater
import sysalio.velbetia.sdk.databinding.ReservationMessageViewBinding
import sysalio.velbetia.sdk.views.setDebouncedClickListener
import com.prironia.R
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Shows a reservation message with a header, details and a proceed button.
 */
class ReservationMessageView : ConstraintLayout {
    /**
     * Created with this view as the parent. It must stay declared above the text properties,
     * because property initializers run in declaration order and each delegate captures one of its
     * child views.
     */
    private val viewBinding: ReservationMessageViewBinding =
        ReservationMessageViewBinding.inflate(context.layoutInflater, this)

    /**
     * No copy of the text is kept here. Reading returns the TextView's current text and writing
     * replaces it, so assigning null leaves the view empty.
     */
    var message by createTextProperty(viewBinding.message)
    var header by createTextProperty(viewBinding.header)
    var details by createTextProperty(viewBinding.details)

    /**
     * Hiding uses GONE, so the details take no layout space. The getter reports false for both
     * INVISIBLE and GONE.
     */
    var detailsVisible: Boolean
        get() = viewBinding.details.visibility == View.VISIBLE
        set(value) {
            viewBinding.details.visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * This is read when a tap happens, not when the listeners are installed, so it can be set or
     * replaced after construction. While it is null, taps do nothing.
     */
    var clickListener: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        setBackgroundResource(R.color.constantColorPrimary)
        isClickable = true
        isFocusable = true
        // The same jumbo margin is applied to all four sides.
        resources.getDimensionPixelSize(R.dimen.jumbo_margin).let {
            setPadding(it, it, it, it)
        }
        viewBinding.root.setDebouncedClickListener { clickListener?.invoke() }
        viewBinding.proceedButton.setDebouncedClickListener { clickListener?.invoke() }
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        setBackgroundResource(R.color.constantColorPrimary)
        isClickable = true
        isFocusable = true
        resources.getDimensionPixelSize(R.dimen.jumbo_margin).let {
            setPadding(it, it, it, it)
        }
        viewBinding.root.setDebouncedClickListener { clickListener?.invoke() }
        viewBinding.proceedButton.setDebouncedClickListener { clickListener?.invoke() }
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(context, attributeSet, defStyle) {
        setBackgroundResource(R.color.constantColorPrimary)
        isClickable = true
        isFocusable = true
        resources.getDimensionPixelSize(R.dimen.jumbo_margin).let {
            setPadding(it, it, it, it)
        }
        viewBinding.root.setDebouncedClickListener { clickListener?.invoke() }
        viewBinding.proceedButton.setDebouncedClickListener { clickListener?.invoke() }
    }

    private companion object {
        /**
         * The returned delegate is bound to one fixed TextView, so each property maps to its own
         * child view.
         */
        private fun createTextProperty(view: TextView): ReadWriteProperty<ReservationMessageView, CharSequence?> {
            return TextViewProperty(view)
        }

        private class TextViewProperty(private val textView: TextView) : ReadWriteProperty<ReservationMessageView, CharSequence?> {
            override fun getValue(thisRef: ReservationMessageView, property: KProperty<*>): CharSequence? {
                return textView.text
            }

            override fun setValue(thisRef: ReservationMessageView, property: KProperty<*>, value: CharSequence?) {
                textView.text = value
            }
        }
    }
}
