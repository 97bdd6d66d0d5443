/*
 * View model for the summary screen, with its initial state taken from the interactor's getState.
 * Every method is a single call to TripSummaryInteractor, and it keeps no state of its own. The
 * names differ from the interactor's: loadSummary calls onDoneClicked, and reset calls
 * trackScreenView.
 */
package trip.summary.ui

import app.config.AnalyticsTracker.AnalyticsEvent
import io.reactivex.rxjava3.core.Scheduler
import framework.compose.ComposeViewModel
import scopes.Injectable
import trip.summary.domain.TripSummaryInteractor

@Injectable
class TripSummaryViewModel(
    mainThreadScheduler: Scheduler,
    private val interactor: TripSummaryInteractor
) : ComposeViewModel<TripSummaryState>(
    interactor.getState(), mainThreadScheduler
) {

    fun submitRating(starsAmount: Int?, feedback: String?) {
        interactor.submitFeedback(starsAmount, feedback)
    }

    fun setLoyaltyBannerEnabled(isEnabled: Boolean) {
        interactor.onDisabledFeedbackClick(isEnabled)
    }

    fun loadSummary() {
        interactor.onDoneClicked()
    }

    fun reportTimeOnScreen(timeOnScreen: Long) {
        interactor.sendAudit(timeOnScreen)
    }

    fun trackEvent(event: AnalyticsEvent) {
        interactor.trackEvent(event)
    }

    fun reset() {
        interactor.trackScreenView()
    }
}
