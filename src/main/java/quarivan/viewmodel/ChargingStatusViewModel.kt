/*
 * ComposeViewModel for a charging-status screen that takes its SessionState2 from
 * interactor.sessionState on the given scheduler. Refresh requests and analytics events go
 * straight back to QuariVanSessionInteractor.
 */
package quarivan.viewmodel

import app.session.SessionState2
import io.reactivex.rxjava3.core.Scheduler
import app.config.AnalyticsTracker
import quariVan.domain.interactors.QuariVanSessionInteractor
import framework.compose.ComposeViewModel

class ChargingStatusViewModel (
    private val interactor: QuariVanSessionInteractor,
    scheduler: Scheduler
) : ComposeViewModel<SessionState2>(interactor.sessionState, scheduler) {

    fun refresh() {
        interactor.refresh()
    }

    fun handleEvent(event: AnalyticsTracker.AnalyticsEvent) {
        interactor.trackEvent(event)
    }
}
