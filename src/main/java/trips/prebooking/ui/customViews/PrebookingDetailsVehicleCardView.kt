/*
 * A vehicle category card that loads an image from a URL, a category title formatted through a
 * string resource, and a list of available vehicle names.
 */
package trips.prebooking.ui.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.DualImageTextBinding
import extensions.layoutInflater
import feature.trips.prebooking.R
import trips.prebooking.ui.PrebookingItem
import vehicle.loadImageWithDefault

class PrebookingDetailsVehicleCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewBinding = DualImageTextBinding.inflate(context.layoutInflater, this, true)

    init {
        layoutParams = ViewGroup.MarginLayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    fun setVehicleCard(vehiclesCard: PrebookingItem.VehiclesCard) {
        viewBinding.apply {
            image1.loadImageWithDefault(vehiclesCard.imageUrl, context)
            text1.text = context.getString(R.string.prebooking_vehicle_category, vehiclesCard.categoryTitle)
            // Names are joined with " | ", so vehicles named A and B give "A | B"; a null or empty
            // list gives an empty string.
            text2.text = vehiclesCard.availableVehicles?.takeIf { it.isNotEmpty() }?.joinToString(" | ",) {
                it.vehicleName
            }.orEmpty()
        }
    }

}
