package map.ui.navigation.ringedusermenubutton

import fa.v_2

class RingedUserMenuButtonPresenterFactory(
  private val userMenuButtonViewModel: qa.a_2<UserMenuButtonViewModel>,
  private val mainThreadScheduler: qa.a_2<v_2>
) : h7.e_2<RingedUserMenuButtonPresenter> {

  /**
   * Each call builds a new presenter from freshly fetched providers.
   */
  override fun get(): RingedUserMenuButtonPresenter {
    return newPresenter(
      userMenuButtonViewModel.get(),
      mainThreadScheduler.get()
    )
  }

  companion object {
    @JvmStatic
    fun create(
      userMenuButtonViewModel: qa.a_2<UserMenuButtonViewModel>,
      mainThreadScheduler: qa.a_2<v_2>
    ): RingedUserMenuButtonPresenterFactory {
      return RingedUserMenuButtonPresenterFactory(
        userMenuButtonViewModel,
        mainThreadScheduler
      )
    }

    /**
     * Wiring lives here so the factory and direct callers build presenters the same way.
     */
    fun newPresenter(
      userMenuButtonViewModel: UserMenuButtonViewModel,
      mainThreadScheduler: v_2
    ): RingedUserMenuButtonPresenter {
      return RingedUserMenuButtonPresenter(userMenuButtonViewModel, mainThreadScheduler)
    }
  }
}
