package trip.garrario

import analytics.AnalyticScreens
import app.config.AnalyticsTracker
import scopes.Injectable

@Injectable
class GarraRioStageTracker(private val analytics: AnalyticsTracker) {
    // The PIN screen is reported only once per tracker instance
    private var pinScreenTracked = false

    fun trackStage(stage: GarraRioStage) {
        // Any stage other than ENTER_PIN is ignored, and repeat entries to the PIN stage are
        // dropped until a new tracker is created.
        if (stage == GarraRioStage.ENTER_PIN && !pinScreenTracked) {
            // Set before tracking so a reentrant call during trackScreen cannot report twice.
            pinScreenTracked = true
            analytics.trackScreen(AnalyticScreens.PIN_SCREEN)
        }
    }
}
