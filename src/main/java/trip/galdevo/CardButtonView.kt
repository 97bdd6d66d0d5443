/*
 * A LinearLayout that inflates a card layout into itself and, once at construction, fills the
 * card's title, subtitle and icon from the XML attributes it was declared with.
 */
package trip.galdevo

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.ui.binding2.CardItemBinding
import android.view.LayoutInflater
import core.base.R

class CardButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The layout is inflated with attachToParent set to true, so its views become children of this
     * layout. It is declared above the init block, so the binding already exists when init runs.
     */
    private val viewBinding = CardItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Applies the title, subtitle and optional icon given as XML attributes.
     */
    init {
        // Turning clipping off lets child views draw into the padding area and past this view's
        // bounds.
        clipToPadding = false
        clipChildren = false
        // The default style attribute and default style resource are both 0, so no default style
        // is looked up.
        val styledAttributes: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CardButtonView, 0, 0)
        try {
            val text = styledAttributes.getString(R.styleable.CardButtonView_subtitle)
            val title = styledAttributes.getString(R.styleable.CardButtonView_title)
            // If the icon attribute is absent, getResourceId returns 0, which is never a valid
            // resource id, so 0 here means "no icon".
            val icon = styledAttributes.getResourceId(R.styleable.CardButtonView_icon, 0)
            viewBinding.subtitle.text = text
            viewBinding.title.text = title
            // Example: a card declared without an icon attribute gets 0 here, and its icon becomes
            // GONE, so it takes no space in the layout.
            if (icon == 0) {
                viewBinding.icon.visibility = View.GONE
            } else {
                viewBinding.icon.visibility = View.VISIBLE
                viewBinding.icon.setImageResource(icon)
            }
        } finally {
            // Recycling in finally returns the TypedArray even if setting a value throws, and the
            // array must not be read afterwards.
            styledAttributes.recycle()
        }
    }
}
