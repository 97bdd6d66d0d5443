/*
 * Maps each VehicleAttrs value to its filter icon and loads that icon as a Drawable that is ready
 * to draw.
 */
package filter.ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import feature.map.filters.R
import model.VehicleAttrs

/**
 * Loads through the application context and returns null when getDrawable does; bounds are set to
 * the intrinsic size so callers need not set them before drawing.
 */
internal fun VehicleAttrs.loadDrawable(context: Context): Drawable? {
    return ContextCompat.getDrawable(
        context.applicationContext, getDrawableResId()
    )?.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }
}

private fun VehicleAttrs.getDrawableResId(): Int = when (this) {
    VehicleAttrs.CHILD_SEAT -> R.drawable.ic_filter_child_seat
    VehicleAttrs.BIKE_RACK -> R.drawable.ic_filter_bike_rack
    // All three seat counts share one icon, so the icon alone does not identify a seat attribute.
    VehicleAttrs.TWO_SEATS, VehicleAttrs.FOUR_SEATS, VehicleAttrs.FIVE_SEATS ->
        R.drawable.ic_filter_seats
    VehicleAttrs.ELECTRIC -> R.drawable.ic_filter_electric
    VehicleAttrs.COMBUSTION -> R.drawable.ic_filter_combustion
}

// Exposes the drawable id so list items can be compared by their icon.
internal fun VehicleAttrs.getDrawableId(): Int {
    return getDrawableResId()
}
