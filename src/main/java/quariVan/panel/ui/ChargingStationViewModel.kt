/*
 * Exposes charging station state to the Compose UI and forwards each user action to the
 * interactor. The base class receives the interactor's state stream and the main-thread scheduler.
 * Every method here only delegates and keeps no state of its own.
 */
package quariVan.panel.ui

import io.reactivex.rxjava3.core.Scheduler
import app.config.AnalyticsTracker
import framework.compose.ComposeViewModel
import charginginteractor.ChargingStationInteractor
import app.charging.StationState

/**
 * The state source and the scheduler are both handed to the base class at construction.
 */
class ChargingStationViewModel(
    private val interactor: ChargingStationInteractor,
    mainThreadScheduler: Scheduler
) : ComposeViewModel<StationState>(interactor.stateObservable(), mainThreadScheduler) {
    /**
     * The URL is passed through unchanged, so any checking is left to the interactor.
     */
    fun openChargingUrl(chargingUrl: String) {
        interactor.openUrl(chargingUrl)
    }

    fun refresh() {
        interactor.refresh()
    }

    fun startCharging() {
        interactor.startCharging()
    }

    fun stop() {
        interactor.stop()
    }

    fun handleEvent(event: AnalyticsTracker.AnalyticsEvent) {
        interactor.handleEvent(event)
    }
}
