/*
 * Passes the provider's countryCode and a main-thread scheduler to the base start/stop presenter.
 * Its one action, continueOnboarding, just forwards to the provider's notifyChanged.
 */
package onboarding.webview.ui

import io.reactivex.rxjava3.core.Scheduler
import countrycode.CountryCodeProvider
import framework.SimpleStartStopPresenter
import scopes.Injectable

@Injectable
class OnboardingPresenter(
    private val interactor: CountryCodeProvider,
    mainThread: Scheduler
) : SimpleStartStopPresenter<String>(interactor.countryCode, mainThread, true) {

    fun continueOnboarding() = interactor.notifyChanged()
}
