/*
 * Sends an analytics event for each radar the server creates or updates. handleAction picks the
 * event type and reads the hashed analytics device id from the lazily supplied provider. It builds
 * parameters from that id and the radar and hands them to the tracker. Other actions send nothing.
 */
package app.radar.handlers

import javax.inject.Singleton
import dagger.Lazy
import app.config.AnalyticsTracker
import radar.Radar
import radar.domain.state.model.RadarAction
import radar.domain.state.model.RadarAction.ServerRadarCreate
import radar.domain.state.model.RadarAction.ServerRadarUpdate
import radar.injection.RadarAnalyticsParams
import security.HashedDeviceIdentifierProvider

@Singleton
class RadarAnalyticsTracker(
    private val deviceIdentifierProvider: Lazy<HashedDeviceIdentifierProvider>,
    private val analytics: AnalyticsTracker,
) : (RadarAction) -> Unit {

    private fun sendRadarCreated(uuid: String, radar: Radar) {
        // The created and updated paths build parameters the same way and differ only in the event
        // type.
        val params = RadarAnalyticsParams.buildAnalyticsParams(uuid, radar)
        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.RadarCreated(params))
    }

    private fun sendRadarUpdated(uuid: String, radar: Radar) {
        val params = RadarAnalyticsParams.buildAnalyticsParams(uuid, radar)
        analytics.trackEvents(AnalyticsTracker.AnalyticsEvent.RadarUpdated(params))
    }

    fun handleAction(action: RadarAction) =
        when (action) {
            is ServerRadarCreate -> {
                // The identifier provider is first obtained here on the first server create or
                // update, not at construction, and the Lazy returns that same instance afterwards.
                sendRadarCreated(deviceIdentifierProvider.get().analyticsDeviceId, action.radar)
            }
            is ServerRadarUpdate -> {
                sendRadarUpdated(deviceIdentifierProvider.get().analyticsDeviceId, action.radar)
            }
            else -> {}
        }

    override fun invoke(action: RadarAction) {
        handleAction(action)
    }
}
