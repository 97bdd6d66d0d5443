/*
 * Holds one area of a given kind as the list of map points that outline its polygon.
 */
package com.prironia.zone

import androidx.annotation.Keep
import com.prironia.maps.model.LatLng

@Keep
data class Zone(val name: String?, val type: Type, val polygon: List<LatLng>)
