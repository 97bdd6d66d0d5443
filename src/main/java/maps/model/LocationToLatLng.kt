package maps.model

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/**
 * The location's coordinates as a map position.
 */
fun Location.toLatLng(): LatLng = LatLng(latitude, longitude)
