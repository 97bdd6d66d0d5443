/*
 * A section header made of a title and an optional subtitle, both taken from a
 * PrebookingItem.Header. The subtitle starts hidden and is shown only when the header supplies
 * one.
 */
package trips.prebooking.ui.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.ui.binding.TextPairLayoutBinding
import extensions.layoutInflater
import feature.trips.prebooking.R
import trips.prebooking.ui.PrebookingItem

class PrebookDetailsHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewBinding = TextPairLayoutBinding.inflate(context.layoutInflater, this, true)

    init {
        layoutParams = ViewGroup.MarginLayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        // Hidden until setHeader receives a subTitle.
        viewBinding.text1.isVisible = false
    }

    fun setHeader(header: PrebookingItem.Header) {
        viewBinding.apply {
            text1.isEnabled = header.isEnabled
            text2.text = context.getText(header.title)
            // A null subTitle leaves text1's text and visibility as they were, so a view reused
            // after a header with a subtitle still shows it.
            header.subTitle?.let {
                text1.setText(it)
                text1.isVisible = true
            }

            // Order matters: the base style is applied first and subTitleStyle, if present, is
            // applied afterwards and replaces it.
            text1.setTextAppearance(header.style ?: R.style.PrebookingDetailsHeaderSubtitle)

            header.subTitleStyle?.let {
                text1.setTextAppearance(it)
            }
        }
    }

}
