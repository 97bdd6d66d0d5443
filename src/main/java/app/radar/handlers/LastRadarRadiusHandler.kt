/*
 * Stores, under one fixed shared-preferences key, the radius of each radar carried by a server
 * create or update action. invoke only forwards to handleAction, and every other action is
 * ignored.
 */
package app.radar.handlers

import androidUtils.LogScope
import javax.inject.Singleton
import app.logging3.Logger2
import radar.Radar
import radar.domain.state.model.RadarAction
import radar.domain.state.model.RadarAction.ServerRadarCreate
import radar.domain.state.model.RadarAction.ServerRadarUpdate
import storage.SharedPreferenceWrapper

@Singleton
class LastRadarRadiusHandler(
    private val sharedPreferenceWrapper: SharedPreferenceWrapper,
) : (RadarAction) -> Unit {

    private fun saveLastRadius(radar: Radar) {
        // For a fractional radius, toInt truncates toward zero, so 2.9 is saved as 2.
        val lastRadius = radar.radius.toInt()
        Logger2.warn(LogScope.RADAR, "Remembering last radar radius used: $lastRadius")
        // Each save overwrites the value stored by the previous one.
        sharedPreferenceWrapper.putInt("LAST_RADAR_RADIUS", lastRadius)
    }

    override fun invoke(action: RadarAction) {
        handleAction(action)
    }

    fun handleAction(action: RadarAction) {
        when (action) {
            is ServerRadarCreate -> saveLastRadius(action.radar)
            is ServerRadarUpdate -> saveLastRadius(action.radar)
            else -> {}
        }
    }
}
