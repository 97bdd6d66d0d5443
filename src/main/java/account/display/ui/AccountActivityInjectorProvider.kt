package account.display.ui

class AccountActivityInjectorProvider(
  private val injector: javax.inject.Provider<app.inject.MembersInjector<AccountActivity>>
) : dagger.internal.Factory<AccountActivityInjector> {
  /**
   * Resolves the injector on every call and returns a fresh wrapper each time.
   */
  override fun get(): AccountActivityInjector = newInstance(injector.get())

  companion object {
    @JvmStatic
    fun create(
      injector: javax.inject.Provider<app.inject.MembersInjector<AccountActivity>>
    ) = AccountActivityInjectorProvider(injector)

    fun newInstance(injector: app.inject.MembersInjector<AccountActivity>) =
        AccountActivityInjector(injector)
  }
}
