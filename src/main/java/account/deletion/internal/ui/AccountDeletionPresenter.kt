/*
 * Passes the view model's state stream and the main-thread scheduler to SimpleStartStopPresenter,
 * and forwards the two user actions to the view model.
 */
package account.deletion.internal.ui

import account.deletion.internal.domain.AccountDeletionViewModel
import accountdeletion.AccountDeletionState
import io.reactivex.rxjava3.core.Scheduler
import framework.SimpleStartStopPresenter
import scopes.Injectable

@Injectable
class AccountDeletionPresenter(
  private val viewModel: AccountDeletionViewModel,
  private val mainThread: Scheduler
) : SimpleStartStopPresenter<AccountDeletionState>(viewModel.state, mainThread) {

  /**
   * Called from the submit button with a reason slug or null, and passes it to
   * viewModel.selectReason unchanged.
   */
  fun deleteAccount(reasonSlug: String?) {
    viewModel.selectReason(reasonSlug)
  }

  /**
   * Called on every checked change in the reasons list, and calls viewModel.confirmDeletion.
   */
  fun onReasonChecked() {
    viewModel.confirmDeletion()
  }
}
