/*
 * Wraps a city's map center as a single LatLng value.
 */
package com.prironia.location.cities.data.dto

import androidx.annotation.Keep
import com.prironia.maps.model.LatLng

@Keep
data class MapSectionDto(val center: LatLng)
