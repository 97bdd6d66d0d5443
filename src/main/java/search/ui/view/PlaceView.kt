/*
 * A row view for a search place: title and subtitle text, a place or home icon, and a favourite
 * button whose taps go to a listener that can be replaced. Both constructors inflate the binding
 * and wire the button once, and the listener field is read at tap time. showAsHomeAddress drives
 * both the icon and the button's visibility from one flag.
 */
package search.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.ui.binding3.FavoriteRowBinding as ViewPlaceBinding
import extensions.layoutInflater
import feature.search.R
import search.model.Place

class PlaceView : FrameLayout {

    private val viewBinding: ViewPlaceBinding

    constructor(context: Context) : super(context) {
        viewBinding = ViewPlaceBinding.inflate(context.layoutInflater, this, true)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewBinding = ViewPlaceBinding.inflate(context.layoutInflater, this, true)
        init()
    }

    private fun init() {
        viewBinding.favoriteButton.setOnClickListener { favoriteClickListener?.invoke() }
    }

    private fun updateFavoriteIconVisibility(hideFavoriteIcon: Boolean) {
        // A home address hides the favourite button and any other place
        // shows it.
        viewBinding.favoriteButton.visibility = if (hideFavoriteIcon) View.GONE else View.VISIBLE
    }

    private fun updateIcon(showHomeIcon: Boolean) {
        viewBinding.iconView.setImageResource(if (showHomeIcon) R.drawable.ic_home_24 else R.drawable.ic_place_24)
    }

    fun setFavorite(isFavorite: Boolean) {
        viewBinding.favoriteButton.setFavored(isFavorite)
    }

    fun setFavoriteClickListener(listener: (() -> Unit)?) {
        favoriteClickListener = listener
    }

    fun setPlace(place: Place) {
        viewBinding.titleView.text = place.firstLine
        // A null second line sets an empty subtitle, so text from a previously shown place does
        // not stay.
        viewBinding.subtitleView.text = place.secondLine ?: ""
    }

    /**
     * A false flag restores the place icon and shows the button again, so a reused row does not
     * keep home styling.
     */
    fun showAsHomeAddress(isHomeAddress: Boolean) {
        updateIcon(isHomeAddress)
        updateFavoriteIconVisibility(isHomeAddress)
    }

    private var favoriteClickListener: (() -> Unit)? = null
}
