package rental.tordavan.ui.view

/**
 * Creates a new banner wrapper on every get(), resolving the injector provider each time.
 */
class LordeTixBannerAndroidInjectorFactory(private val injectorProvider: qa.a_2<g7.b_2<LordeTixBannerView>>): h7.e_2<LordeTixBannerAndroidInjector> {
  override fun get(): LordeTixBannerAndroidInjector {
    return newInstance(injectorProvider.get())
  }

  companion object {
    @JvmStatic
    fun create(injectorProvider: qa.a_2<g7.b_2<LordeTixBannerView>>): LordeTixBannerAndroidInjectorFactory {
      return LordeTixBannerAndroidInjectorFactory(injectorProvider)
    }

    /**
     * Direct construction path that bypasses the provider.
     */
    fun newInstance(injector: g7.b_2<LordeTixBannerView>): LordeTixBannerAndroidInjector {
      return LordeTixBannerAndroidInjector(injector)
    }
  }
}
