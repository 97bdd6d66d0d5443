package rental.tordavan.ui.view

/**
 * Produces a new activity injector wrapper per get(), pulling the injector from its provider each
 * time.
 */
class PreauthorizationWebViewAndroidInjectorFactory(private val injectorProvider: qa.a_2<g7.b_2<PreauthorizationWebViewActivity>>): h7.e_2<PreauthorizationWebViewAndroidInjector> {
  override fun get(): PreauthorizationWebViewAndroidInjector {
    return newInstance(injectorProvider.get())
  }

  companion object {
    @JvmStatic
    fun create(injectorProvider: qa.a_2<g7.b_2<PreauthorizationWebViewActivity>>): PreauthorizationWebViewAndroidInjectorFactory {
      return PreauthorizationWebViewAndroidInjectorFactory(injectorProvider)
    }

    /**
     * Direct construction path that bypasses the provider.
     */
    fun newInstance(injector: g7.b_2<PreauthorizationWebViewActivity>): PreauthorizationWebViewAndroidInjector {
      return PreauthorizationWebViewAndroidInjector(injector)
    }
  }
}
