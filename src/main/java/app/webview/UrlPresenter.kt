/*
 * Exposes the router's URL results through the start/stop presenter on the given scheduler and
 * forwards submitted URLs to the router.
 */
package app.webview

import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import scopes.Injectable

@Injectable
class UrlPresenter(
    private val interactor: UrlRouter,
    private val mainScheduler: Scheduler
) : SimpleStartStopPresenter<UrlRouter.UrlResult>(
    stateObservable = interactor.results,
    scheduler = mainScheduler
) {
    fun submitUrl(url: String) = interactor.submitUrl(url)
}
