/*
 * Dagger factory for the button's injector wrapper: each get resolves the members injector from
 * its provider and passes it to newInjector. It keeps nothing between calls.
 */
package map.ui.navigation.ringedusermenubutton

class RingedUserMenuButtonInjectorFactory(
  private val injector: javax.inject.Provider<dagger.MembersInjector<RingedUserMenuButton>>
) : dagger.internal.Factory<RingedUserMenuButtonInjector> {

  override fun get(): RingedUserMenuButtonInjector {
    return newInjector(injector.get())
  }

  companion object {
    @JvmStatic
    fun create(injector: javax.inject.Provider<dagger.MembersInjector<RingedUserMenuButton>>): RingedUserMenuButtonInjectorFactory {
      return RingedUserMenuButtonInjectorFactory(injector)
    }

    /**
     * Builds a wrapper around an injector the caller has already resolved; create only stores the
     * provider.
     */
    fun newInjector(injector: dagger.MembersInjector<RingedUserMenuButton>): RingedUserMenuButtonInjector {
      return RingedUserMenuButtonInjector(injector)
    }
  }
}
