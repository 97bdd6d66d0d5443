package location.feedback

import app.location2.CurrentLocationSource
import io.reactivex.rxjava3.core.Scheduler as v_2
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

/**
 * Each get() resolves fresh dependencies from the a_2 providers and builds a new sender, so
 * nothing is cached here.
 */
class CurrentLocationFeedbackSenderFactory(
    private val currentLocationProvider: a_2<CurrentLocationSource>,
    private val feedbackSender: a_2<FeedbackSender>,
    private val timeoutScheduler: a_2<v_2>,
    private val mainScheduler: a_2<v_2>) : e_2<CurrentLocationFeedbackSender> {
    companion object {
        @JvmStatic
        fun create(currentLocationProvider: a_2<CurrentLocationSource>, feedbackSender: a_2<FeedbackSender>, timeoutScheduler: a_2<v_2>, mainScheduler: a_2<v_2>): CurrentLocationFeedbackSenderFactory {
            return CurrentLocationFeedbackSenderFactory(currentLocationProvider, feedbackSender, timeoutScheduler, mainScheduler)
        }

        /**
         * Builds the sender directly from already resolved dependencies, bypassing the providers.
         */
        fun newInstance(currentLocationProvider: CurrentLocationSource, feedbackSender: FeedbackSender, timeoutScheduler: v_2, mainScheduler: v_2): CurrentLocationFeedbackSender {
            return CurrentLocationFeedbackSender(currentLocationProvider, feedbackSender, timeoutScheduler, mainScheduler)
        }
    }
    /**
     * Argument order must match the constructor, since both schedulers share type v_2 and a swap
     * would compile.
     */
    override fun get(): CurrentLocationFeedbackSender = newInstance(currentLocationProvider.get(),
     feedbackSender.get(),
     timeoutScheduler.get(),
     mainScheduler.get())
}
