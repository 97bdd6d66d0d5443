/*
 * Dagger factory for PreauthorizationWebViewAndroidInjector. create stores the members-injector
 * provider, and get reads one injector from it per call and passes it to newInstance, which wraps
 * it.
 */
package rental.tordavan.ui.view

class PreauthorizationWebViewAndroidInjectorFactory(private val injectorProvider: javax.inject.Provider<dagger.MembersInjector<PreauthorizationWebViewActivity>>): dagger.internal.Factory<PreauthorizationWebViewAndroidInjector> {
  override fun get(): PreauthorizationWebViewAndroidInjector {
    return newInstance(injectorProvider.get())
  }

  companion object {
    @JvmStatic
    fun create(injectorProvider: javax.inject.Provider<dagger.MembersInjector<PreauthorizationWebViewActivity>>): PreauthorizationWebViewAndroidInjectorFactory {
      return PreauthorizationWebViewAndroidInjectorFactory(injectorProvider)
    }

    /**
     * Construction path for callers that already hold the members injector, skipping the provider.
     */
    fun newInstance(injector: dagger.MembersInjector<PreauthorizationWebViewActivity>): PreauthorizationWebViewAndroidInjector {
      return PreauthorizationWebViewAndroidInjector(injector)
    }
  }
}
