/*
 * An immutable map camera snapshot holding the visible bounds, the center and the zoom.
 */
package map

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

data class Viewport(val bounds: LatLngBounds, val center: LatLng, val zoom: Float)
