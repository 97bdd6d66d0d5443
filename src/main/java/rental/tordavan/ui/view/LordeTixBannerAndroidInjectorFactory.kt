/*
 * Dagger factory for LordeTixBannerAndroidInjector. create keeps the injector provider, get reads
 * one members injector from it per call, and newInstance wraps it, so the provider must be able to
 * supply an injector whenever get runs.
 */
package rental.tordavan.ui.view

class LordeTixBannerAndroidInjectorFactory(private val injectorProvider: javax.inject.Provider<dagger.MembersInjector<LordeTixBannerView>>): dagger.internal.Factory<LordeTixBannerAndroidInjector> {
  override fun get(): LordeTixBannerAndroidInjector {
    return newInstance(injectorProvider.get())
  }

  companion object {
    @JvmStatic
    fun create(injectorProvider: javax.inject.Provider<dagger.MembersInjector<LordeTixBannerView>>): LordeTixBannerAndroidInjectorFactory {
      return LordeTixBannerAndroidInjectorFactory(injectorProvider)
    }

    fun newInstance(injector: dagger.MembersInjector<LordeTixBannerView>): LordeTixBannerAndroidInjector {
      return LordeTixBannerAndroidInjector(injector)
    }
  }
}
