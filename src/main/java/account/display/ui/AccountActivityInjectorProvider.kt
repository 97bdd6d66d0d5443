/*
 * Dagger factory that resolves the AccountActivity members injector from its provider on each
 * get() and wraps it in a new AccountActivityInjector. create builds the factory from a provider,
 * and newInstance takes an already-resolved injector.
 */
package account.display.ui

class AccountActivityInjectorProvider(
  private val injector: javax.inject.Provider<dagger.MembersInjector<AccountActivity>>
) : dagger.internal.Factory<AccountActivityInjector> {
  override fun get(): AccountActivityInjector = newInstance(injector.get())

  companion object {
    @JvmStatic
    fun create(
      injector: javax.inject.Provider<dagger.MembersInjector<AccountActivity>>
    ) = AccountActivityInjectorProvider(injector)

    fun newInstance(injector: dagger.MembersInjector<AccountActivity>) =
        AccountActivityInjector(injector)
  }
}
