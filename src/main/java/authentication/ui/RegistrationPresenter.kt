/*
 * Passes the registration interactor's ShowWebView commands and the main-thread scheduler to
 * SimpleStartStopPresenter, and forwards deep link payloads, null included, straight to the
 * interactor.
 */
package authentication.ui

import scopes.Injectable
import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import registration.RegistrationInteractor

@Injectable
class RegistrationPresenter(
        private val mainThread: Scheduler,
        private val interactor: RegistrationInteractor
) : SimpleStartStopPresenter<WebViewCommand.ShowWebView>(interactor.commands(), mainThread) {

    fun handleDeepLink(deepLinkPayload: RegistrationDeepLinkPayload?) = interactor.handleDeepLink(deepLinkPayload)
}
