package location.feedback

import app.location2.CurrentLocationSource
import io.reactivex.rxjava3.core.Scheduler
import scopes.Injectable
import rx.model.Optional
import rx.observers.subscribeStrictly
import java.util.concurrent.TimeUnit

/**
 * Waits briefly for the current location and then sends feedback
 */
@Injectable
class CurrentLocationFeedbackSender(
    private val currentLocationProvider: CurrentLocationSource,
    private val feedbackSender: FeedbackSender,
    private val timeoutScheduler: Scheduler,
    private val mainScheduler: Scheduler) {

    /**
     * Feedback is sent after the wait whether or not a location arrived; the location value itself
     * is never passed on.
     */
    fun sendFeedback() {
        // waits up to 100 ms for a location, falling back to an empty one
        currentLocationProvider.observeLastLocation()
            .timeout(100, TimeUnit.MILLISECONDS, timeoutScheduler)
            .onErrorReturnItem(Optional.empty())
            .firstOrError()
            .observeOn(mainScheduler)
            .subscribeStrictly(
                onSuccess = {
                    feedbackSender.sendFeedback()
                }
            )
    }

    /**
     * Empty companion, likely a hook for extensions.
     */
    companion object
}
