package account.display.ui

import account.display.domain.AccountInteractor

/**
 * Supplies AccountViewModel instances; the interactor and main-thread scheduler are resolved
 * lazily.
 */
class AccountViewModelProvider(
  private val interactor: qa.a_2<AccountInteractor>,
  private val mainThread: qa.a_2<fa.v_2>
) : h7.e_2<AccountViewModel> {
  /**
   * Builds a new view model on every call; nothing is cached here.
   */
  override fun get(): AccountViewModel = newInstance(
      interactor.get(), mainThread.get()
  )

  companion object {
    @JvmStatic
    fun create(
      interactor: qa.a_2<AccountInteractor>,
      mainThread: qa.a_2<fa.v_2>
    ) =
        AccountViewModelProvider(interactor, mainThread)

    fun newInstance(interactor: AccountInteractor, mainThread: fa.v_2) =
        AccountViewModel(interactor, mainThread)
  }
}
