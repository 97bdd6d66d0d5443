/*
 * Dagger factory that builds a BleTroubleshootingViewAndroidInjector from a members injector.
 * create only stores the provider, and each get call reads one injector from it and passes it to
 * newInstance.
 */
package rental.tordavan.ui.view

class BleTroubleshootingViewAndroidInjectorFactory(private val injectorProvider: javax.inject.Provider<dagger.MembersInjector<BleTroubleshootingView>>): dagger.internal.Factory<BleTroubleshootingViewAndroidInjector> {
  override fun get(): BleTroubleshootingViewAndroidInjector {
    return newInstance(injectorProvider.get())
  }

  companion object {
    @JvmStatic
    fun create(injectorProvider: javax.inject.Provider<dagger.MembersInjector<BleTroubleshootingView>>): BleTroubleshootingViewAndroidInjectorFactory {
      return BleTroubleshootingViewAndroidInjectorFactory(injectorProvider)
    }

    /**
     * Builds the wrapper from an injector the caller already holds, without going through the
     * provider.
     */
    fun newInstance(injector: dagger.MembersInjector<BleTroubleshootingView>): BleTroubleshootingViewAndroidInjector {
      return BleTroubleshootingViewAndroidInjector(injector)
    }
  }
}
