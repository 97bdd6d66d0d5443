/*
 * Holds the server radars, an optional local radar and any failure; all start empty.
 */
package com.prironia.radar.domain.state.model

import com.prironia.radar.Radar

data class RadarState(
    val serverRadars: List<Radar> = emptyList(),
    val localRadar: Radar? = null,
    val error: RadarAction.RadarFailed? = null,
)
