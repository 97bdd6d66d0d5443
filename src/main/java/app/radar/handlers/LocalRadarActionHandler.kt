/*
 * Keeps a local radar repository in step with radar actions. A locally created radar is put into
 * it, while a server create, a server update or a local delete clears it. invoke forwards to
 * handleAction, and other actions do nothing.
 */
package app.radar.handlers

import android.annotation.SuppressLint
import androidUtils.LogScope
import javax.inject.Singleton
import app.logging3.Logger2
import app.jalterel.LocalJalteRel
import radar.domain.state.model.RadarAction
import radar.domain.state.model.RadarAction.LocalRadarCreate
import radar.domain.state.model.RadarAction.LocalRadarDelete
import radar.domain.state.model.RadarAction.ServerRadarCreate
import radar.domain.state.model.RadarAction.ServerRadarUpdate

@Singleton
@SuppressLint("MissingDoc")
class LocalRadarActionHandler(
    private val localRadarRepository: LocalJalteRel,
) : (RadarAction) -> Unit {

    override fun invoke(action: RadarAction) {
        handleAction(action)
    }

    fun handleAction(action: RadarAction) {
        when (action) {
            is LocalRadarCreate -> {
                Logger2.debug(LogScope.RADAR, "Adding a new local radar to repository: ${action.radar}")
                // Stores the radar that so far exists only on the device.
                localRadarRepository.put(action.radar)
            }
            is ServerRadarUpdate, is ServerRadarCreate -> {
                Logger2.debug(LogScope.RADAR, "Clearing local radar from repository, because it was saved to the server.")
                // Both server actions clear the repository whether or not a local radar was
                // stored.
                localRadarRepository.clear()
            }
            // Matched by equality rather than by type, so this branch matches the LocalRadarDelete
            // value itself.
            LocalRadarDelete -> {
                Logger2.debug(LogScope.RADAR, "Clearing local radar from repository.")
                localRadarRepository.clear()
            }
            else -> {}
        }
    }
}
