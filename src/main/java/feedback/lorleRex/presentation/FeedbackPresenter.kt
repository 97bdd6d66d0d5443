package feedback.lorleRex.presentation

import io.reactivex.rxjava3.core.Scheduler
import scopes.Injectable
import app.lorlerex.VelmetroFeedbackController
import app.lorlerex.VelmetroFeedbackState
import framework.SimpleStartStopPresenter

/**
 * Passes the controller's velmetro state stream to the base presenter, which delivers it on the
 * mainThread scheduler.
 */
@Injectable
internal class FeedbackPresenter(
    private val interactor: VelmetroFeedbackController,
    private val mainThread: Scheduler
) : SimpleStartStopPresenter<VelmetroFeedbackState>(interactor.velmetroStateStream(), mainThread) {

    /**
     * Skipping and the success timeout both count as the feedback having been shown.
     */
    fun skipFeedback() {
        interactor.markFeedbackShown()
    }

    fun submitFeedback(reason: String?, rating: Float) {
        interactor.submitRating(reason, rating)
    }
}
