package feedback.lorleRex.presentation

import concurrency.Scheduler
import app.lorlerex.VelmetroFeedbackController

/**
 * Provider-backed factory; get() asks the providers each time, so separate calls may return
 * separate presenters.
 */
internal class FeedbackPresenterFactory(
    private val interactorProvider: qa.a_2<VelmetroFeedbackController>,
    private val mainThreadProvider: qa.a_2<Scheduler>
) : h7.e_2<FeedbackPresenter> {

    override fun get() = newInstance(interactorProvider.get(), mainThreadProvider.get())

    companion object {
        @JvmStatic
        fun create(
            interactorProvider: qa.a_2<VelmetroFeedbackController>,
            mainThreadProvider: qa.a_2<Scheduler>
        ) = FeedbackPresenterFactory(interactorProvider, mainThreadProvider)

        // Builds a presenter straight from a controller and scheduler, with no providers involved.
        fun newInstance(interactor: VelmetroFeedbackController, mainThread: Scheduler) = FeedbackPresenter(interactor, mainThread)
    }
}
