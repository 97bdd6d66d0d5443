/*
 * A fun interface, so a lambda can turn a Bitmap into a BitmapDescriptor.
 */
package app.config

import android.graphics.Bitmap
import com.google.android.gms.maps.model.BitmapDescriptor

fun interface BitmapMarkerFactory {
    fun createMarkerIcon(bitmap: Bitmap): BitmapDescriptor
}
