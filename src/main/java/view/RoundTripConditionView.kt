/*
 * Framed row that inflates FramedItemBinding and sets its texts and icon from
 * RoundTripConditionView attributes, with one setter for changing the description later.
 */
package view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import core.base.R
import app.ui.binding2.FramedItemBinding
import android.view.LayoutInflater

class RoundTripConditionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewBinding = FramedItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.RoundTripConditionView, 0, 0)
        // The finally block recycles the TypedArray even if applying a value throws.
        try {
            // Get the data from the attributes.
            val primaryText = attributes.getString(R.styleable.RoundTripConditionView_title)
            // The title attribute fills the subtitle view and description fills the title view,
            // which is the same view that setDescription later overwrites.
            val isOneWayText = attributes.getString(R.styleable.RoundTripConditionView_description)
            val iconResourceId = attributes.getResourceId(R.styleable.RoundTripConditionView_icon, 0)

            // Set the data into the views.
            viewBinding.subtitle.text = primaryText
            viewBinding.title.text = isOneWayText
            // An absent icon attribute gives 0, which leaves the icon with no image.
            viewBinding.icon.setImageResource(iconResourceId)
        } finally {
            attributes.recycle()
        }
    }

    fun setDescription(description: String) {
        viewBinding.title.text = description
    }
}
