/*
 * Passes the interactor's loginState stream and the given main scheduler to
 * SimpleStartStopPresenter, and forwards refresh calls to that same interactor.
 */
package payment.profiles.ui

import scopes.Injectable
import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import payment.profiles.domain.LoginState
import payment.profiles.domain.LoginStateSource

@Injectable
class PaymentProfilesPresenter(
    private val interactor: LoginStateSource,
    mainScheduler: Scheduler
) : SimpleStartStopPresenter<LoginState>(interactor.loginState, mainScheduler) {

  fun refresh() {
    interactor.refresh()
  }
}
