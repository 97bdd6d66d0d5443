package map.marker.domain

import android.graphics.Bitmap
import com.google.android.gms.maps.model.BitmapDescriptor

/**
 * Draws the icon of a marker model.
 */
fun interface DescriptorComposer<T> {
    fun compose(model: T): BitmapDescriptor
}

/**
 * Draws the icon of a marker model with the loader's resources, which may not be there yet.
 */
interface ResourceDescriptorComposer<T, Resources> {
    fun compose(model: T, resources: Resources?): BitmapDescriptor
}

/**
 * Draws the icon of a marker model with the loader's resources and hands back the bitmap too, whose
 * size places the marker's anchor.
 */
interface BitmapAndDescriptorComposer<T, Resources> {
    fun compose(model: T, resources: Resources?): BitmapAndBitmapDescriptor
}

data class BitmapAndBitmapDescriptor(val bitmap: Bitmap, val bitmapDescriptor: BitmapDescriptor)
