/*
 * Singleton adapter that turns Android Bitmaps into Google Maps marker icons through
 * BitmapDescriptorFactory.
 */
package app.maps

import android.annotation.SuppressLint
import android.graphics.Bitmap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import app.config.BitmapMarkerFactory as IconFactory

class MarkerIconProvider private constructor() : IconFactory {

    /**
     * The private constructor plus this eagerly created instance make getInstance return the same
     * object on every call.
     */
    companion object {
        @SuppressLint("MissingDoc")
        private val instance = MarkerIconProvider()
        fun getInstance(): MarkerIconProvider {
            return instance
        }
    }

    override fun createMarkerIcon(bitmap: Bitmap): BitmapDescriptor {
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
