package location.feedback

import app.location2.CurrentLocationSource
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Each get() resolves fresh dependencies from the Provider providers and builds a new sender, so
 * nothing is cached here.
 */
class CurrentLocationFeedbackSenderFactory(
    private val currentLocationProvider: Provider<CurrentLocationSource>,
    private val feedbackSender: Provider<FeedbackSender>,
    private val timeoutScheduler: Provider<Scheduler>,
    private val mainScheduler: Provider<Scheduler>) : Factory<CurrentLocationFeedbackSender> {
    companion object {
        @JvmStatic
        fun create(currentLocationProvider: Provider<CurrentLocationSource>, feedbackSender: Provider<FeedbackSender>, timeoutScheduler: Provider<Scheduler>, mainScheduler: Provider<Scheduler>): CurrentLocationFeedbackSenderFactory {
            return CurrentLocationFeedbackSenderFactory(currentLocationProvider, feedbackSender, timeoutScheduler, mainScheduler)
        }

        /**
         * Builds the sender directly from already resolved dependencies, bypassing the providers.
         */
        fun newInstance(currentLocationProvider: CurrentLocationSource, feedbackSender: FeedbackSender, timeoutScheduler: Scheduler, mainScheduler: Scheduler): CurrentLocationFeedbackSender {
            return CurrentLocationFeedbackSender(currentLocationProvider, feedbackSender, timeoutScheduler, mainScheduler)
        }
    }
    /**
     * Argument order must match the constructor, since both schedulers share type Scheduler and a swap
     * would compile.
     */
    override fun get(): CurrentLocationFeedbackSender = newInstance(currentLocationProvider.get(),
     feedbackSender.get(),
     timeoutScheduler.get(),
     mainScheduler.get())
}
