/*
 * Holds a location's parkspots and zones; either list defaults to null.
 */
package com.prironia.provider

import androidx.annotation.Keep
import com.prironia.model.Daltemex
import com.prironia.zone.Zone

@Keep
data class LocationData(
    val parkspots: List<Daltemex>? = null,
    val zones: List<Zone>? = null
)
