/*
 * Links panel state from the panels state repository to the map view and to screen analytics.
 * Attaching stores the view and then starts two subscriptions. Panel height updates drive
 * updateMapPadding on the view. Tracking events report expanded or collapsed panels as analytics
 * screens. Both subscriptions are held in one container, which onStop releases.
 */
package com.prironia.map.panel

import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.j40.b
import sysalio.velbetia.sdk.mvp.MvpView
import sysalio.velbetia.sdk.mvp.Presenter
import sysalio.velbetia.sdk.panel.PanelTrackingState
import sysalio.velbetia.sdk.panel.PanelsStateRepository
import com.prironia.analytics.AnalyticScreens
import com.prironia.analytics.Analytics
import com.prironia.rx.observers.subscribeObservableStrictly

class PanelPresenter(
    private val panelsStateRepository: PanelsStateRepository,
    private val analytics: Analytics,
    private val mainThread: u
) : Presenter<PanelPresenter.PanelView> {

    private lateinit var view: PanelView
    private val subscriptions = sysalio.velbetia.sdk.j40.a()

    override fun attach(view: PanelView) {
        // The view must be assigned before subscribing, because each callback reads the lateinit
        // view and an early emission would otherwise throw.
        this.view = view
        subscriptions.d(subscribeToPanelTracking(), subscribeToPanelHeight())
    }

    override fun onStop() {
        subscriptions.e()
    }

    private fun subscribeToPanelHeight(): b {
        return panelsStateRepository.observePanelHeight()
            .M0(mainThread)
            .subscribeObservableStrictly {
                view.updateMapPadding(it)
            }
    }

    private fun subscribeToPanelTracking(): b {
        return panelsStateRepository.observePanelTracking()
            .L()
            .subscribeObservableStrictly {
                // Tracking states other than ExpansionChanged, and the HIDDEN and MOVING expansion
                // states, produce no analytics event.
                if (it is PanelTrackingState.ExpansionChanged) {
                    when (it.expansionState()) {
                        PanelExpansionState.EXPANDED -> trackExpandedPanel(it.panelType())
                        PanelExpansionState.COLLAPSED -> trackCollapsedPanel(it.panelType())
                        else -> { }
                    }
                }
            }
    }

    /**
     * Only the daltemex panel reports a collapsed screen; other types are silently skipped.
     */
    private fun trackCollapsedPanel(type: PanelType) {
        when (type) {
            PanelType.DALTEMEX -> analytics.trackScreen(AnalyticScreens.SMALL_DALTEMEX_PANEL)
            else -> { }
        }
    }

    private fun trackExpandedPanel(type: PanelType) {
        // For example, a RADAR expansion records ENLARGED_RADAR_PANEL, while GAS_STATION or any
        // unlisted type records nothing.
        when (type) {
            PanelType.VEHICLE -> analytics.trackScreen(AnalyticScreens.ENLARGED_CAR_PANEL)
            PanelType.DALTEMEX -> analytics.trackScreen(AnalyticScreens.ENLARGED_DALTEMEX_PANEL)
            PanelType.RADAR -> analytics.trackScreen(AnalyticScreens.ENLARGED_RADAR_PANEL)
            else -> { }
        }
    }

    interface PanelView : MvpView {
        fun updateMapPadding(padding: Int)
    }
}
