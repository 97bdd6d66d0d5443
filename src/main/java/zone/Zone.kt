/*
 * Immutable zone: optional name, category, and polygon outline as map coordinates.
 */
package zone

import androidx.annotation.Keep

import com.google.android.gms.maps.model.LatLng

@Keep
data class Zone(val name: String?, val type: Type, val polygon: List<LatLng>)
