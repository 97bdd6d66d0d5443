package feature.loyalty.webview.ui

import concurrency.Scheduler
import framework.SimpleStartStopPresenter
import injection.Injectable
import loyalty.LoyaltyWebviewInteractor

@Injectable
class LoyaltyWebviewPresenter(
    private val interactor: LoyaltyWebviewInteractor,
    mainThread: Scheduler,
) : SimpleStartStopPresenter<LoyaltyWebviewState>(interactor.getState(), mainThread, true) {

    fun reload() {
        interactor.reload()
    }

    fun loadUrl(url: String) {
        interactor.setUrl(url)
    }
}
