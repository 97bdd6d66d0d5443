/*
 * Dagger factory that builds a new AccountDeletionPresenter on each get() call. It takes the view
 * model and the main-thread scheduler from their providers every time, so no presenter is cached
 * here.
 */
package account.deletion.internal.ui

import account.deletion.internal.domain.AccountDeletionViewModel
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider

class AccountDeletionPresenterProvider(
  private val viewModelProvider: Provider<AccountDeletionViewModel>,
  private val mainThreadProvider: Provider<Scheduler>
) : Factory<AccountDeletionPresenter> {
  override fun get(): AccountDeletionPresenter =
      createPresenter(viewModelProvider.get(), mainThreadProvider.get())

  companion object {
    // Creates the factory itself. createPresenter is the constructor call that get() uses, and it
    // can also be called without providers.
    @JvmStatic
    fun create(
        viewModelProvider: Provider<AccountDeletionViewModel>,
        mainThreadProvider: Provider<Scheduler>
    ): AccountDeletionPresenterProvider =
        AccountDeletionPresenterProvider(viewModelProvider, mainThreadProvider)

    fun createPresenter(viewModel: AccountDeletionViewModel, mainThread: Scheduler):
        AccountDeletionPresenter = AccountDeletionPresenter(viewModel, mainThread)
  }
}
