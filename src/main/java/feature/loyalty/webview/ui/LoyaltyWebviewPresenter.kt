/*
 * Connects the activity to LoyaltyWebviewInteractor. It feeds the interactor's state stream and
 * the main-thread scheduler to the start/stop base presenter, and it forwards reload and URL
 * changes to the interactor.
 */
package feature.loyalty.webview.ui

import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import scopes.Injectable
import loyalty.LoyaltyWebviewInteractor

@Injectable
class LoyaltyWebviewPresenter(
    private val interactor: LoyaltyWebviewInteractor,
    mainThread: Scheduler,
) : SimpleStartStopPresenter<LoyaltyWebviewState>(interactor.state, mainThread, true) {

    fun reload() {
        interactor.reload()
    }

    /**
     * Changes only the interactor. The view sees the result through the state stream.
     */
    fun loadUrl(url: String) {
        interactor.setUrl(url)
    }
}
