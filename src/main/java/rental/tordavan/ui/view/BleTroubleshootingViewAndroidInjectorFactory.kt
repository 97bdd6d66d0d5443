package rental.tordavan.ui.view

/**
 * Defers building the wrapper until get(), resolving the injector provider at that moment.
 */
class BleTroubleshootingViewAndroidInjectorFactory(private val injectorProvider: qa.a_2<g7.b_2<BleTroubleshootingView>>): h7.e_2<BleTroubleshootingViewAndroidInjector> {
  override fun get(): BleTroubleshootingViewAndroidInjector {
    // Each call yields a new wrapper instance.
    return newInstance(injectorProvider.get())
  }

  companion object {
    @JvmStatic
    fun create(injectorProvider: qa.a_2<g7.b_2<BleTroubleshootingView>>): BleTroubleshootingViewAndroidInjectorFactory {
      return BleTroubleshootingViewAndroidInjectorFactory(injectorProvider)
    }

    /**
     * Direct construction path that bypasses the provider.
     */
    fun newInstance(injector: g7.b_2<BleTroubleshootingView>): BleTroubleshootingViewAndroidInjector {
      return BleTroubleshootingViewAndroidInjector(injector)
    }
  }
}
