/*
 * A star icon view that inflates its own layout into itself when constructed. setFavored stores
 * the flag and shows the filled or the empty star drawable to match it.
 */
package search.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import feature.search.R
import feature.search.databinding.FavoriteButtonBinding
import extensions.layoutInflater

class FavoriteButton : FrameLayout {
    /**
     * Each drawable is loaded on first use and then reused. If getDrawable returns null,
     * setImageDrawable clears the icon.
     */
    private val filledStarDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_star_filled)
    }
    private val emptyStarDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_star_empty)
    }

    private val viewBinding: FavoriteButtonBinding =
        FavoriteButtonBinding.inflate(context.layoutInflater, this)

    private var favorite = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setFavored(isFavorite: Boolean) {
        favorite = isFavorite
        viewBinding.favoriteIcon.setImageDrawable(if (isFavorite) filledStarDrawable else emptyStarDrawable)
    }
}
