package account.display.ui

class AccountActivityInjectorProvider(
  private val injector: qa.a_2<g7.b_2<AccountActivity>>
) : h7.e_2<AccountActivityInjector> {
  /**
   * Resolves the injector on every call and returns a fresh wrapper each time.
   */
  override fun get(): AccountActivityInjector = newInstance(injector.get())

  companion object {
    @JvmStatic
    fun create(
      injector: qa.a_2<g7.b_2<AccountActivity>>
    ) = AccountActivityInjectorProvider(injector)

    fun newInstance(injector: g7.b_2<AccountActivity>) =
        AccountActivityInjector(injector)
  }
}
