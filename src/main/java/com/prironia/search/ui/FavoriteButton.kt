/*
 * Shows a star icon that switches between filled and empty drawables to follow a favorite flag.
 * The binding inflates the layout into this frame at construction, and callers change the flag
 * through setFavored, which triggers the setter that swaps the image.
 */
package com.prironia.search.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import sysalio.velbetia.sdk.databinding.FavoriteButtonBinding
import sysalio.velbetia.sdk.extensions.layoutInflater
import com.prironia.R

class FavoriteButton : FrameLayout {

    /**
     * Each drawable is resolved once, on first use; if getDrawable returns null, the image is
     * cleared.
     */
    private val filledStarDrawable by lazy {
        ContextCompat.getDrawable(
            context,
            R.drawable.ic_filled_star
        )
    }
    private val emptyStarDrawable by lazy {
        ContextCompat.getDrawable(
            context,
            R.drawable.ic_empty_star
        )
    }

    private val viewBinding = FavoriteButtonBinding.inflate(context.layoutInflater, this)

    // Every assignment refreshes the star icon
    private var favorite = false
        set(value) {
            field = value
            viewBinding.starImage.setImageDrawable(if (field) filledStarDrawable else emptyStarDrawable)
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setFavored(favorite: Boolean) {
        this.favorite = favorite
    }
}
