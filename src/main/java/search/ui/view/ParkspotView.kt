/*
 * A card view that shows one parkspot's name and occupancy and reports taps on its favourite
 * button. Both constructors inflate the binding into this frame and then wire the button, so the
 * click handler exists before any listener is set. After that, setDaltemex, setFavorite and
 * setFavoriteClickListener can be called in any order.
 */
package search.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.ui.binding3.FavoriteCardBinding as ViewDaltemexBinding
import extensions.layoutInflater
import feature.search.R
import model.Daltemex

class ParkspotView : FrameLayout {

    private val viewBinding: ViewDaltemexBinding

    constructor(context: Context) : super(context) {
        viewBinding = ViewDaltemexBinding.inflate(context.layoutInflater, this, true)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewBinding = ViewDaltemexBinding.inflate(context.layoutInflater, this, true)
        init()
    }

    private fun init() {
        // Reads the field on each tap, so a listener that is set or cleared later takes effect
        // without wiring the button again.
        viewBinding.favoriteButton.setOnClickListener { favoriteClickListener?.invoke() }
    }

    fun setFavorite(isFavorite: Boolean) {
        viewBinding.favoriteButton.setFavored(isFavorite)
    }

    fun setFavoriteClickListener(listener: (() -> Unit)?) {
        this.favoriteClickListener = listener
    }

    fun setDaltemex(daltemex: Daltemex) {
        viewBinding.titleView.text = daltemex.name

        with(viewBinding.subtitleView) {
            // A null totalCapacity hides the subtitle. Otherwise the format gets the capacity
            // first and the vehicle count second; for example, 12 and 5 fill the two slots in that
            // order.
            visibility = if (daltemex.totalCapacity != null) View.VISIBLE else View.GONE

            text = if (daltemex.totalCapacity != null) {
                this.context.getString(R.string.daltemex_usage_amount)
                    .format(daltemex.totalCapacity, daltemex.vehiclesCount)
            } else {
                this.context.getString(R.string.daltemex_usage_amount_cars_only)
                    .format(daltemex.vehiclesCount)
            }
        }
    }

    private var favoriteClickListener: (() -> Unit)? = null
}
