package authentication.ui

import scopes.Injectable
import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import auth.token.AuthRepository

/**
 * This presenter is used to show and manage the currently showing webview
 */
@Injectable
class LoginWebViewPresenter(
        loginWebViewInteractor: AuthRepository,
        private val mainThread: Scheduler
) : SimpleStartStopPresenter<WebViewCommand>(loginWebViewInteractor.observeStatus().toObservable(), mainThread, true)
