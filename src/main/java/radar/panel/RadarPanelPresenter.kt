/*
 * Turns panel commands into calls on a RadarPanelViewModel. The base presenter receives the view
 * model's panel visibility state and its event stream, together with the main-thread scheduler
 * used to deliver them.
 */
package radar.panel

import app.radar.presentation.RadarDialogState
import io.reactivex.rxjava3.core.Scheduler
import framework.action.SimpleStartStopActionPresenter
import org.threeten.bp.OffsetDateTime
import scopes.Injectable
import radar.Radar

@Injectable
class RadarPanelPresenter(
    radarPanelInteractor: RadarPanelViewModel,
    mainThread: Scheduler
) : SimpleStartStopActionPresenter<
        RadarDialogState.VisibilityState,
        RadarPanelViewModel.PanelEvent>
    (radarPanelInteractor.panelState, radarPanelInteractor.events, mainThread) {

    private val interactor: RadarPanelViewModel = radarPanelInteractor

    fun showRadar(
        radar: Radar,
        shouldApplyFilters: Boolean
    ) {
        interactor.applyFilters(radar, shouldApplyFilters)
    }

    fun showRadarAt(
        radar: Radar,
        validFrom: OffsetDateTime
    ) {
        interactor.setValidFrom(radar, validFrom)
    }

    fun hideRadar(radar: Radar) {
        interactor.showRadar(radar)
    }

    /**
     * setRadius changes the search radius, while changeRadius below changes the alert radius. Both
     * pass the Double through unchanged, with no range check here.
     */
    fun setRadius(radar: Radar, radius: Double) {
        interactor.setSearchRadius(radar, radius)
    }

    fun changeRadius(
        radar: Radar,
        radius: Double
    ) {
        interactor.setAlertRadius(radar, radius)
    }

    /**
     * startRadar asks the view model to refresh its radars, and stopRadar clears the radar.
     */
    fun startRadar() {
        interactor.refreshRadars()
    }

    fun stopRadar() {
        interactor.clearRadar()
    }
}
