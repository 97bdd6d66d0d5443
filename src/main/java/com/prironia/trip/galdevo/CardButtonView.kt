/*
 * Custom layout that inflates a card-button layout into itself and, at construction, fills in the
 * title, subtitle and an optional icon from the view's XML attributes.
 */
package com.prironia.trip.galdevo

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import sysalio.velbetia.sdk.contextextensions.layoutInflater
import sysalio.velbetia.sdk.databinding.CardButtonBinding
import com.prironia.R

class CardButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the card's views become direct children of this
     * LinearLayout and are available before init runs.
     */
    private val viewBinding = CardButtonBinding.inflate(context.layoutInflater, this, true)

    init {
        // Turning off clipping on both padding and children lets child content draw past this
        // view's padding and bounds.
        clipToPadding = false
        clipChildren = false

        // No default style attribute or style resource is used, so only values set in XML or the
        // theme apply. The array must be recycled, which the finally block does even if a read
        // throws.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CardButtonView, 0, 0)
        try {
            // Attributes are read by raw index within the styleable: 0 for the subtitle text and 2
            // for the title.
            val description = typedArray.getString(0)
            val title = typedArray.getString(2)
            val icon = typedArray.getResourceId(1, 0)

            viewBinding.title.text = title
            viewBinding.subtitle.text = description

            // Zero is the default returned when no icon attribute is set, so the icon is removed
            // from the layout with GONE rather than left as empty space.
            if (icon == 0) {
                viewBinding.icon.visibility = View.GONE
            } else {
                viewBinding.icon.visibility = View.VISIBLE
                viewBinding.icon.setImageResource(icon)
            }
        } finally {
            typedArray.recycle()
        }
    }
}
