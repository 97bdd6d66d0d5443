/*
 * Draws a map marker icon for a Location by stacking a background under a per-city icon and
 * rasterising the stack. The two backgrounds are loaded once per renderer, and ids found in
 * HardCodedCities.cityIdsByLocationId get the highlighted one. The icon drawable is loaded on each
 * compose call. The finished bitmap goes to createMarkerIcon.
 */
package mapmarker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import app.config.BitmapMarkerFactory
import feature.map.marker.R
import map.marker.domain.DescriptorComposer
import model.Location
import userLocation.HardCodedCities

class LocationMarkerRenderer(
    private val context: Context,
    private val bitmapDescriptorFactory: BitmapMarkerFactory
) : DescriptorComposer<Location> {
    private val defaultDrawable = ContextCompat.getDrawable(context, R.drawable.marker_background)
    private val hardCodedDrawable = ContextCompat.getDrawable(context, R.drawable.marker_background_highlighted)

    private fun pickDrawable(location: Location): Drawable? {
        return if (location.id.toInt() in HardCodedCities.cityIdsByLocationId) hardCodedDrawable else defaultDrawable
    }

    override fun compose(model: Location): BitmapDescriptor {
        val iconDrawable = ContextCompat.getDrawable(context, locationToBitmap(model.id.toInt()))
        val capDrawable = (pickDrawable(model))
        // The first layer is drawn first, so the background sits under the icon.
        val layers = arrayOf<Drawable?>(capDrawable, iconDrawable)
        val locationBitmap = LayerDrawable(layers)
        // A LayerDrawable's intrinsic size is the largest of its layers, so the bitmap holds both.
        val icon = Bitmap.createBitmap(
            (locationBitmap.intrinsicWidth),
            (locationBitmap.intrinsicHeight),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas()
        canvas.setBitmap(icon)
        // Without these bounds the layers would have an empty area to draw into. Here they match
        // the bitmap exactly.
        locationBitmap.setBounds(
            0,
            0,
            (locationBitmap.intrinsicWidth),
            (locationBitmap.intrinsicHeight)
        )
        locationBitmap.draw(canvas)


        return bitmapDescriptorFactory.createMarkerIcon(icon)
    }

    companion object {
        // Icon of a known city, or the default icon for any other location (and a city without an icon)
        private fun locationToBitmap(locationId: Int): Int {
            // takeIf turns a stored 0 into null, so an entry of 42 mapped to 0 falls back to
            // marker_icon_default.
            return HardCodedCities.cityIconsByLocationId[locationId]?.takeIf { it != 0 } ?: R.drawable.marker_icon_default
        }
    }
}
