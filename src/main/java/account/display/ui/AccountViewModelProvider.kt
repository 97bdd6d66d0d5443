/*
 * Dagger factory for AccountViewModel. Each get() resolves the interactor and the main-thread
 * scheduler from their providers and constructs a new view model, so no instance is kept here.
 */
package account.display.ui

import account.display.domain.AccountInteractor

class AccountViewModelProvider(
  private val interactor: javax.inject.Provider<AccountInteractor>,
  private val mainThread: javax.inject.Provider<io.reactivex.rxjava3.core.Scheduler>
) : dagger.internal.Factory<AccountViewModel> {
  override fun get(): AccountViewModel = newInstance(
      interactor.get(), mainThread.get()
  )

  companion object {
    @JvmStatic
    fun create(
      interactor: javax.inject.Provider<AccountInteractor>,
      mainThread: javax.inject.Provider<io.reactivex.rxjava3.core.Scheduler>
    ) =
        AccountViewModelProvider(interactor, mainThread)

    // Takes already-resolved values, for callers that bypass the providers.
    fun newInstance(interactor: AccountInteractor, mainThread: io.reactivex.rxjava3.core.Scheduler) =
        AccountViewModel(interactor, mainThread)
  }
}
