/*
 * Dagger factory that constructs a FeedbackPresenter from providers of its
 * VelmetroFeedbackController and main-thread Scheduler.
 */
package feedback.lorleRex.presentation

import io.reactivex.rxjava3.core.Scheduler
import app.lorlerex.VelmetroFeedbackController

internal class FeedbackPresenterFactory(
    private val interactorProvider: javax.inject.Provider<VelmetroFeedbackController>,
    private val mainThreadProvider: javax.inject.Provider<Scheduler>
) : dagger.internal.Factory<FeedbackPresenter> {

    /**
     * Every get fetches both dependencies afresh and returns a new presenter, which requests the
     * controller's state stream when constructed.
     */
    override fun get() = newInstance(interactorProvider.get(), mainThreadProvider.get())

    companion object {
        @JvmStatic
        fun create(
            interactorProvider: javax.inject.Provider<VelmetroFeedbackController>,
            mainThreadProvider: javax.inject.Provider<Scheduler>
        ) = FeedbackPresenterFactory(interactorProvider, mainThreadProvider)

        // newInstance skips the providers, so it can be used when the dependencies are already in
        // hand.
        fun newInstance(interactor: VelmetroFeedbackController, mainThread: Scheduler) = FeedbackPresenter(interactor, mainThread)
    }
}
