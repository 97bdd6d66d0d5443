package map.ui.navigation.ringedusermenubutton

class RingedUserMenuButtonInjectorFactory(
  private val injector: qa.a_2<g7.b_2<RingedUserMenuButton>>
) : h7.e_2<RingedUserMenuButtonInjector> {

  /**
   * Fetches the members injector on each call and wraps it.
   */
  override fun get(): RingedUserMenuButtonInjector {
    return newInjector(injector.get())
  }

  companion object {
    @JvmStatic
    fun create(injector: qa.a_2<g7.b_2<RingedUserMenuButton>>): RingedUserMenuButtonInjectorFactory {
      return RingedUserMenuButtonInjectorFactory(injector)
    }

    fun newInjector(injector: g7.b_2<RingedUserMenuButton>): RingedUserMenuButtonInjector {
      return RingedUserMenuButtonInjector(injector)
    }
  }
}
