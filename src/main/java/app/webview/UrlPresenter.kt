package app.webview

import concurrency.Scheduler
import framework.SimpleStartStopPresenter
import injection.Injectable

@Injectable
class UrlPresenter(
    private val interactor: UrlRouter,
    private val mainScheduler: Scheduler
) : SimpleStartStopPresenter<UrlRouter.UrlResult>(
    observables = interactor.results,
    mainScheduler = mainScheduler
) {
    /**
     * Forwards to the router, whose results stream feeds this presenter.
     */
    fun submitUrl(url: String) = interactor.submitUrl(url)
}
