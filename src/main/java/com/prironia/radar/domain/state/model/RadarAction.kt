/*
 * Lists the actions applied to radar state, covering server-side changes, the single local radar,
 * and errors. RadarFailed is sealed separately so that failures can be matched on their own, and
 * GenericError is currently its only case.
 */
package com.prironia.radar.domain.state.model

import android.annotation.SuppressLint
import com.prironia.radar.Radar

sealed class RadarAction {

    data class ServerRadarsRefresh(val radars: List<Radar>) : RadarAction()

    /**
     * A null radar means there is no local radar.
     */
    data class LocalRadarRefresh(val radar: Radar?) : RadarAction()

    object LocalRadarDelete : RadarAction()

    data class LocalRadarCreate(val radar: Radar) : RadarAction()

    data class ServerRadarDelete(val radar: Radar) : RadarAction()

    data class ServerRadarUpdate(val radar: Radar) : RadarAction()

    data class ServerRadarCreate(val radar: Radar) : RadarAction()

    object CleanError : RadarAction()

    @SuppressLint("MissingDoc")
    sealed class RadarFailed : RadarAction() {

        object GenericError : RadarFailed()
    }
}
