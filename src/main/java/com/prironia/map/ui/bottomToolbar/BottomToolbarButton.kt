/*
 * Draws one labeled toolbar item whose label and optional icon come from XML attributes, and
 * underlines the label while the item is selected. The init block reads the attributes once. After
 * that, setSelected drives underline, which rebuilds the label as a spannable on each call.
 */
package com.prironia.map.ui.bottomToolbar

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import sysalio.velbetia.sdk.databinding.BottomToolbarButtonBinding
import sysalio.velbetia.sdk.layout.layoutInflater
import com.prironia.R
import com.prironia.analytics.Analytics
import javax.inject.Inject

class BottomToolbarButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewBinding = BottomToolbarButtonBinding.inflate(context.layoutInflater, this, true)

    init {
        // The lint warning is suppressed because the finally block below recycles the TypedArray.
        @SuppressLint("Recycle") val styledAttributes = context.theme
            .obtainStyledAttributes(attrs, R.styleable.BottomToolbarButton, 0, 0)

        try {
            val text = styledAttributes.getString(
                R.styleable.BottomToolbarButton_bottom_toolbar_button_text)
            // A missing icon attribute yields 0, which hides the icon view instead of loading a
            // resource.
            val icon = styledAttributes.getResourceId(
                R.styleable.BottomToolbarButton_bottom_toolbar_button_icon, 0)

            viewBinding.text.text = text

            if (icon == 0) {
                viewBinding.icon.visibility = View.GONE
            } else {
                viewBinding.icon.visibility = View.VISIBLE
                viewBinding.icon.setImageResource(icon)
            }
        } finally {
            styledAttributes.recycle()
        }
    }

    /**
     * Underlining covers the whole label, from 0 to its length. Removal clears every span of any
     * type, not only underlines, so any other styling on the label is dropped as well.
     */
    private fun underline(underlined: Boolean) {
        val mSpannableString = SpannableString.valueOf(viewBinding.text.text)
        if (underlined) {
            mSpannableString.setSpan(UnderlineSpan(), 0, mSpannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            val spans = mSpannableString.getSpans<Any>(0, mSpannableString.length, Any::class.java)
            spans.forEach { mSpannableString.removeSpan(it) }
        }
        viewBinding.text.text = mSpannableString
    }

    @Inject
    lateinit var analytics: Analytics

    override fun setSelected(selected: Boolean) {
        // The base call updates the view's selected state before the label is restyled to match
        // it.
        super.setSelected(selected)
        underline(selected)
    }
}
