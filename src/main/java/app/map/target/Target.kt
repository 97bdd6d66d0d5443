/*
 * Pairs a map coordinate with its RouteTarget kind as one immutable value.
 */
package app.map.target

import com.google.android.gms.maps.model.LatLng

data class Target(val latLng: LatLng, val type: RouteTarget)
