/*
 * Pairs a Radar with a flag that records whether it has been focused.
 */
package app.radar

import radar.Radar

data class RadarWithFocus(
    val radar: Radar,
    val hasBeenFocused: Boolean
)
