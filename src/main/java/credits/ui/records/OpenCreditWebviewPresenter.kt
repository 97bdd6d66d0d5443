/*
 * Presenter that turns country selections into requests to open a webview. selectCountry pushes
 * codes into a relay; between onStart and onStop, each code is switched to the interactor's
 * webview type stream, paired with the code, and delivered to the view on the main thread.
 */
package credits.ui.records

import com.jakewharton.rxrelay3.PublishRelay
import scopes.Injectable as ActivityComponent
import interactors.OpenCreditWebviewInteractor
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import rx.observers.subscribeStrictly as subscribeStrict

@ActivityComponent
class OpenCreditWebviewPresenter(
    private val openCreditWebviewInteractor: OpenCreditWebviewInteractor,
    private val mainThread: Scheduler) {
    private var disposable: Disposable? = null
    /**
     * A PublishRelay keeps no value, so countries selected before onStart or after onStop are
     * dropped.
     */
    private val countryRelay = PublishRelay.create<String>()

    fun onStart(view: OpenCreditWebviewView) {
        // Each selected country is paired with the webview type to open
        disposable = countryRelay
            .switchMap { countryCode ->
                openCreditWebviewInteractor.observeWebviewType()
                    .map { it to countryCode }
            }
            .observeOn(mainThread)
            .subscribeStrict { view.openWebview(it.first, it.second) }
    }

    fun onStop() {
        disposable?.dispose()
        disposable = null
    }

    fun selectCountry(countryCode: String) {
        countryRelay.accept(countryCode)
    }
}
