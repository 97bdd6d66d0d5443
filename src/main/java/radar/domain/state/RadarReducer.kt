/*
 * Computes the next RadarState from the current state and one RadarAction without side effects,
 * returning a modified copy each time. RadarFailed stores the action itself as the error, and
 * every other branch sets error to null.
 */
package radar.domain.state

import radar.domain.state.model.RadarAction
import radar.domain.state.model.RadarState

/**
 * A reducer for computing a new [RadarState] based on a [RadarAction]
 */
object RadarReducer : (RadarState, RadarAction) -> RadarState {
	/**
	 * ServerRadarUpdate removes an entry equal to action.radar, then adds action.radar, so that
	 * value replaces the stored one. For a list [A, B] with B equal to action.radar, the result is
	 * [A, action.radar].
	 */
	override fun invoke(state: RadarState, action: RadarAction): RadarState = when (action) {
		is RadarAction.ServerRadarsRefresh -> state.copy(
				serverRadars = action.radars,
				error = null,
			)

		is RadarAction.LocalRadarRefresh -> state.copy(
				localRadar = action.radar,
				error = null,
			)

		is RadarAction.LocalRadarCreate -> state.copy(
				serverRadars = state.serverRadars.filterNot { oldRadar -> oldRadar == action.radar },
				localRadar = action.radar,
				error = null,
			)

		is RadarAction.ServerRadarDelete -> state.copy(
				serverRadars = state.serverRadars - action.radar,
				error = null,
			)

		is RadarAction.ServerRadarUpdate -> state.copy(
				serverRadars = state.serverRadars - action.radar + action.radar,
				localRadar = null,
				error = null,
			)

		is RadarAction.ServerRadarCreate -> state.copy(
				serverRadars = state.serverRadars + action.radar,
				localRadar = null,
				error = null,
			)

		// Matched by equality rather than with is, so this case fires only for that exact action
		// value.
		RadarAction.LocalRadarDelete -> state.copy(
				localRadar = null,
				error = null,
			)

		is RadarAction.RadarFailed -> state.copy(
				error = action,
			)

		is RadarAction.CleanError -> state.copy(
				error = null,
			)
	}
}
