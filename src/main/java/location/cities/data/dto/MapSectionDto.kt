/*
 * Wraps a city's map center as a Google Maps LatLng, protected from shrinking by @Keep.
 */
package location.cities.data.dto

import androidx.annotation.Keep
import com.google.android.gms.maps.model.LatLng

@Keep
data class MapSectionDto(
    val center: LatLng
)
