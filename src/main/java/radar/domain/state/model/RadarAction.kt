/*
 * Closed set of radar actions from local and server sources; being sealed, a when over it can list
 * every case without an else branch.
 */
package radar.domain.state.model

import android.annotation.SuppressLint
import radar.Radar

sealed class RadarAction {

	data class LocalRadarRefresh(val radar: Radar?) : RadarAction()
	object LocalRadarDelete : RadarAction()
	data class ServerRadarsRefresh(val radars: List<Radar>) : RadarAction()
	data class ServerRadarCreate(val radar: Radar) : RadarAction()
	data class LocalRadarCreate(val radar: Radar) : RadarAction()
	data class ServerRadarDelete(val radar: Radar) : RadarAction()
	data class ServerRadarUpdate(val radar: Radar) : RadarAction()
	object CleanError : RadarAction()

	/**
	 * Kept as its own sealed subtree so RadarState.error can hold only failures.
	 */
	@SuppressLint("MissingDoc")
	sealed class RadarFailed : RadarAction() {
		object GenericError : RadarFailed()
	}

}
