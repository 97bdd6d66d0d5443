package radarmarker

import radar.Radar

/**
 * The map marker of an active radar.
 */
data class RadarMarker(val radar: Radar)
