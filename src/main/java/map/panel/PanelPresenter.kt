/*
 * Connects panel state to the map and to analytics while the map lifecycle is started. start()
 * makes two subscriptions to the PanelStateController. The first feeds the visible height to the
 * map camera on the main thread. The second logs a screen when an active panel is expanded or
 * collapsed. Both are registered with AutoDispose under a string label, and stop() disposes all of
 * them, so a later start() creates fresh subscriptions.
 */
package map.panel

import analytics.AnalyticScreens
import android_base.AutoDispose
import scopes.Injectable
import io.reactivex.rxjava3.core.Scheduler
import app.config.AnalyticsTracker
import map.MapCameraController as MapViewBoundsLogic
import map_panel_states.data.PanelExpansionState
import map_panel_states.data.PanelType
import app.overlay2.MapLifecycle
import panel.state.PanelState
import panel.state.PanelStateController
import rx.observers.subscribeStrictly

@Injectable
class PanelPresenter(
    private val panelsStateRepository: PanelStateController,
    private val mapViewBoundsLogic: MapViewBoundsLogic,
    private val analytics: AnalyticsTracker,
    private val mainThread: Scheduler,
) : MapLifecycle, AutoDispose by AutoDispose() {

    private fun subscribeToPanelHeight() = panelsStateRepository.visibleHeight
        .observeOn(mainThread)
        .subscribeStrictly {
            mapViewBoundsLogic.updatePanelHeight(it)
        }

    private fun subscribeToPanelTracking() = panelsStateRepository.states
        .distinctUntilChanged()
        .subscribeStrictly { state ->
            if (state is PanelState.ActivePanelState) {
                // Expansion states other than EXPANDED and COLLAPSED log nothing, and neither do
                // non-active states.
                when (state.expansionState) {
                    PanelExpansionState.EXPANDED -> trackEnlargedPanel(state.type)
                    PanelExpansionState.COLLAPSED -> trackSmallPanel(state.type)
                    else -> Unit
                }
            }
        }

    private fun trackSmallPanel(panelType: PanelType) {
        when (panelType) {
            PanelType.VEHICLE ->
                analytics.trackScreen(AnalyticScreens.SHOW_VEHICLE_PANEL)
            PanelType.DALTEMEX ->
                analytics.trackScreen(AnalyticScreens.SMALL_DALTEMEX_PANEL)
            // A collapsed RADAR panel is not tracked, unlike an expanded one.
            PanelType.RADAR -> Unit
            else -> Unit
        }
    }

    private fun trackEnlargedPanel(panelType: PanelType) {
        when (panelType) {
            PanelType.VEHICLE ->
                analytics.trackScreen(AnalyticScreens.ENLARGED_CAR_PANEL)
            PanelType.DALTEMEX ->
                analytics.trackScreen(AnalyticScreens.ENLARGED_DALTEMEX_PANEL)
            PanelType.RADAR ->
                analytics.trackScreen(AnalyticScreens.ENLARGED_RADAR_PANEL)
            else -> Unit
        }
    }

    override fun start() {
        subscribeToPanelTracking().autoDispose("PanelPresenter.subscribeToPanelTracking")
        subscribeToPanelHeight().autoDispose("PanelPresenter.subscribeToPanelHeight")
    }

    override fun stop() {
        // Disposes both subscriptions, so neither tracking nor height updates happen while
        // stopped.
        disposeAll()
    }
}
