/*
 * Screen view model that hands the interactor's view state and the main-thread scheduler to
 * ComposeViewModel, and turns each UI callback into one call on AccountInteractor.
 */
package account.display.ui

import account.display.domain.AccountInteractor
import account.display.domain.ResendEmailVerificationMessage
import framework.compose.ComposeViewModel
import scopes.Injectable

@Injectable
class AccountViewModel(
  private val interactor: AccountInteractor,
  mainThread: io.reactivex.rxjava3.core.Scheduler
) : ComposeViewModel<AccountViewState>(interactor.viewState, mainThread) {

  /**
   * Exposes the interactor's stream as-is; no scheduler is applied here.
   */
  val resendEmailVerificationMessages: io.reactivex.rxjava3.core.Observable<ResendEmailVerificationMessage> =
      interactor.resendEmailResult

  /**
   * Shares the interactor's isMocked flag with setLoading, which writes the same property.
   */
  val isVerificationPending: Boolean
    get() = interactor.isMocked

  fun onEditClick() {
    interactor.refreshPersonalData()
  }

  fun onDeleteClick() {
    interactor.refreshNotifications()
  }

  fun onLogoutClick() {
    interactor.resendVerificationEmail()
  }

  fun onCheckMailClick() {
    interactor.cancelResendVerification()
  }

  fun setLoading(b: Boolean) {
    interactor.isMocked = b
  }
}
