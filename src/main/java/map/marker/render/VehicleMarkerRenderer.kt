/*
 * Builds a map marker icon for a rented vehicle by layering bitmaps on one ARGB_8888 canvas. The
 * pin background goes down first, then the reserved pin, then the vehicle image. The vehicle image
 * comes from the BitmapCache when the build series has a pin image URL and the cache holds it, and
 * from a bundled drawable otherwise. The finished bitmap is handed to
 * BitmapMarkerFactory.createMarkerIcon.
 */
package map.marker.render

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import androidx.core.graphics.drawable.toBitmap
import com.google.android.gms.maps.model.BitmapDescriptor
import app.config.BitmapMarkerFactory
import feature.map.marker.R
import map.marker.domain.BitmapCache
import map.marker.domain.ResourceDescriptorComposer
import rental.data.RentedVehicle
import androidx.appcompat.content.res.AppCompatResources
import kotlin.math.min

class VehicleMarkerRenderer(
        private val context: Context,
        private val bitmapDescriptorFactory: BitmapMarkerFactory,
) : ResourceDescriptorComposer<RentedVehicle, BitmapCache> {

    override fun compose(model: RentedVehicle, resources: BitmapCache?): BitmapDescriptor {
        // Both pin layers are decoded from resources again on every compose call and are not
        // cached here.
        val pinBackgroundImage =
                BitmapFactory.decodeResource(context.resources, R.drawable.pin_background)
        val pinForegroundImage =
                BitmapFactory.decodeResource(context.resources, R.drawable.reserved_pin)
        val rentedVehicleProfileImageUrl = model.buildSeries?.pinImageUrl

        // Falls back to the bundled bike image when no cached pin image is available
        val rentedVehicleProfileImage = (rentedVehicleProfileImageUrl?.let { resources?.get(it) }
                ?: AppCompatResources.getDrawable(context, R.drawable.standard_bike)!!.toBitmap())

        // The output takes the background's size. The foreground is drawn at the origin unscaled,
        // so any part of it beyond the background's bounds is cut off.
        val layeredPinImage = Bitmap.createBitmap(
                pinBackgroundImage.width,
                pinBackgroundImage.height,
                Bitmap.Config.ARGB_8888)

        val canvas = Canvas(layeredPinImage)
        canvas.drawBitmap(pinBackgroundImage, 0f, 0f, null)
        canvas.drawBitmap(pinForegroundImage, 0f, 0f, null)

        // The vehicle image is squeezed into a top-left square whose side is the shorter canvas
        // edge. For a 80x120 background, side is 80 and the image fills (0,0)-(80,80), with its
        // aspect ratio ignored.
        val side = min(canvas.width, canvas.height)
        val destinationRect = Rect().apply {
            set(0, 0, side, side)
        }

        // Drawn last, so the vehicle image covers both pin layers wherever it is opaque.
        canvas.drawBitmap(rentedVehicleProfileImage, null, destinationRect, null)

        return bitmapDescriptorFactory.createMarkerIcon(layeredPinImage)
    }
}
