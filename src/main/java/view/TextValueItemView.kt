/*
 * Row that shows a label on the left and a value on the right. It is filled from XML attributes at
 * construction, or later through the setters. The label hides itself when it gets no text, while
 * the value text is set as given.
 */
package view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import app.ui.binding2.TwoTextBinding
import commonutils.extension.setTextOrHide
import commonutils.extension.setTextResourceOrHide as setTextResOrHide
import core.base.R
import android.view.LayoutInflater

/**
 * Row of style:
 *
 * ```
 * Primary Text         Value Text
 * ```
 */
class TextValueItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val viewBinding: TwoTextBinding

    init {
        val inflater = LayoutInflater.from(context)
        viewBinding = TwoTextBinding.inflate(inflater, this, true)

        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        context.theme.obtainStyledAttributes(attrs, R.styleable.TextValueItemView, 0, 0).apply {
            try {
                val label = getString(R.styleable.TextValueItemView_primaryText)
                val value = getString(R.styleable.TextValueItemView_valueText)
                // 0 means no style attribute, and both texts then keep the appearance from the
                // inflated layout.
                val style = getResourceId(R.styleable.TextValueItemView_textStyle, 0)
                setData(label, value)
                if (style != 0) {
                    setStyle(style)
                }
            } finally {
                // Runs even if reading an attribute throws, so the typed array is always recycled.
                recycle()
            }
        }
    }

    fun setData(primaryText: String? = null, valueText: String? = null) {
        setPrimaryText(primaryText)
        setValueText(valueText)
    }

    fun setPrimaryText(text: String?) {
        viewBinding.title.setTextOrHide(text)
    }

    /**
     * Resource overload that hands the id to the hide helper; a caller passing a literal null must
     * cast it to pick between this and the String overload.
     */
    fun setPrimaryText(@StringRes stringId: Int?) {
        viewBinding.title.setTextResOrHide(stringId)
    }

    /**
     * Applies one appearance to both texts, so the label and the value share it.
     */
    fun setStyle(@StyleRes styleId: Int) {
        viewBinding.title.setTextAppearance(styleId)
        viewBinding.subtitle.setTextAppearance(styleId)
    }

    /**
     * Unlike the label, this never changes visibility, so a null or empty value leaves an empty
     * view in place.
     */
    fun setValueText(text: String?) {
        viewBinding.subtitle.text = text
    }
}
