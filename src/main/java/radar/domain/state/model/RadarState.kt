/*
 * Radar state snapshot whose defaults mean no server radars, no local radar and no error.
 */
package radar.domain.state.model

import radar.Radar

data class RadarState(
	val serverRadars: List<Radar> = emptyList(),
	val localRadar: Radar? = null,
	val error: RadarAction.RadarFailed? = null
)
